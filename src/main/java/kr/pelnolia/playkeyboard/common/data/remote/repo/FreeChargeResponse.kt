/*
 * Wraps one FreeChargeReward as its data field, with nothing else.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class FreeChargeResponse(
    val data: FreeChargeReward
)
