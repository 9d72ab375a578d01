/*
 * Holds nullable reward, bonus and count, plus a non-null isRewarded flag.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class FreeChargeReward(
    val reward: RewardItem?,
    val bonus: RewardItem?,
    val count: Int?,
    val isRewarded: Boolean
)
