/*
 * Holds a discount rate as a Double read from JSON key data.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class DiscountRateResponse(
    @get:JvmName("getData")
    val data: Double
)
