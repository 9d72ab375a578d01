/*
 * Data holder pairing a list of reward items with integer interval and count values.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class FreeChargeItemInfo(
  val reward: List<RewardItem>,
  val interval: Int,
  val count: Int
)
