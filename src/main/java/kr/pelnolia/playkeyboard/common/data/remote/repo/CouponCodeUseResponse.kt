/*
 * Wraps an optional CouponCodeUseBody under data, left null when the field is absent.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class CouponCodeUseResponse(
    @get:JvmName("getData")
    val data: CouponCodeUseBody? = null
)
