package co.vellezo.offerwall

import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.utils.RewardTypeManager
import co.vellezo.offerwall.utils.VellezoLogger

/**
 * The SDK's public face over VellezoInternal: the user id, the clock and the total open reward.
 */
object Vellezo {
    @JvmStatic
    fun getUid(): String? = VellezoInternal.getInstance()?.params?.userId

    @JvmStatic
    fun currentTimeMillis() = System.currentTimeMillis()

    /** The host app is asked for a login; the SDK has no login of its own. */
    @JvmStatic
    fun requestLogin() = VellezoLogger.info("login requested")

    /** Answers (default reward type, totals per type, their sum) once the repository has them; nothing before initialize. */
    @JvmStatic
    fun availableReward(callback: (RewardType?, Map<RewardType, Int>, Int) -> Unit) {
        VellezoInternal.getInstance()?.repository?.getTotalValidRewards { callback(RewardTypeManager.getRewardType(), it, it.values.sum()) }
    }
}
