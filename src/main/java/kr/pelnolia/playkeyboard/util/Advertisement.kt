/*
 * Decides whether to show ads by comparing the gem total saved in login preferences with a remote
 * config threshold.
 */
package kr.pelnolia.playkeyboard.util

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * The threshold is read once, when this object is first used, so later remote config changes do
 * not affect it.
 */
object Advertisement {
    // Ads are hidden once the user's total gems reach this remote config value
    @JvmField
    val totalGemsToRemoveAd: Long = Firebase.remoteConfig.getLong("total_gems_to_remove_ad")

    @JvmStatic
    fun shouldShowAd(context: Context): Boolean {
        val loginPreferences by lazy {
            context.getSharedPreferences(
                "login",
                Context.MODE_PRIVATE
            )
        }
        // A missing gem count reads as 0; e.g. 50 gems under a threshold of 100 shows ads, while
        // 100 or more hides them.
        return loginPreferences.getInt(
            "user_total_gem",
            0
        ) < totalGemsToRemoveAd
    }
}
