/*
 * Stores a loaded interstitial ad in the activity's interstitialAd2 field for later use. On a
 * failed load, only the base callback runs, so that field keeps its earlier value.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class ExitInterstitialLoadCallback(private val activity: ThemeInfoActivity) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        activity.interstitialAd2 = ad
    }
}
