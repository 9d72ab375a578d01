/*
 * Carries a coupon outcome as a type string and an integer amount.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class CouponCodeUseBody(
    @get:JvmName("getType")
    val type: String,
    @get:JvmName("getAmount")
    val amount: Int
)
