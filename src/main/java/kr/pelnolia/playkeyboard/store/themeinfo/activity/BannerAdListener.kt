/*
 * Forwards banner load results to ThemeInfoActivity.updateBanner, passing the activity's adView on
 * success and null on failure.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class BannerAdListener(private val activity: ThemeInfoActivity) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        // Null tells updateBanner that no loaded banner exists.
        activity.updateBanner(null)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        activity.updateBanner(activity.adView)
    }
}
