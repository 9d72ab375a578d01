/*
 * Stores a loaded interstitial ad in the activity's interstitialAd field. Only success is
 * overridden, so a failed load leaves that field unchanged.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialLoadCallback(private val activity: ThemeInfoActivity) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        activity.interstitialAd = ad
    }
}
