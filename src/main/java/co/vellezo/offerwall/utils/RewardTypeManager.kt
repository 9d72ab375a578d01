package co.vellezo.offerwall.utils

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.data.RewardType

/** The reward types an ad may pay in; the first is the default, named by VellezoInternal's labels. */
class RewardTypeManager {
    val rewardTypes = mutableListOf(RewardType(-1, VellezoInternal.defaultLabel, VellezoInternal.emptyValue))

    fun fromId(id: Int): RewardType? = rewardTypes.firstOrNull { it.id == id }

    fun getRewardType(id: Int): RewardType? = fromId(id)

    companion object {
        val instance = RewardTypeManager()

        fun getRewardType(id: Int): RewardType? = instance.fromId(id)

        fun getRewardType(): RewardType? = getDefaultRewardType()

        fun getDefaultRewardType(): RewardType? = instance.rewardTypes.firstOrNull()
    }
}
