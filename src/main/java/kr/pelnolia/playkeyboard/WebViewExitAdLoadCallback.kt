/*
 * Interstitial ad load callback that stores a loaded ad on the activity's interstitialAd field. A
 * failed load only goes to the base class and leaves that field unchanged.
 */
package kr.pelnolia.playkeyboard

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class WebViewExitAdLoadCallback(
    private val activity: MainActivity
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        activity.interstitialAd = interstitialAd
    }
}
