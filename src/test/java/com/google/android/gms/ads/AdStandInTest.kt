package com.google.android.gms.ads

import android.os.Looper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad stand-in: initialize completes, every load fails with no fill, nothing ever loads. */
@RunWith(RobolectricTestRunner::class)
class AdStandInTest {
    @Test
    fun everyLoadReportsNoFill() {
        val context = RuntimeEnvironment.getApplication()
        val results = mutableListOf<String>()
        MobileAds.initialize(context) { results += "init" }
        val banner = AdView(context)
        banner.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) { results += "banner ${error.code}" }
            override fun onAdLoaded() { results += "banner loaded" }
        }
        banner.loadAd(AdRequest.Builder().build())
        assertTrue(banner.isLoading)
        InterstitialAd.load(context, "unit", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) { results += "interstitial ${error.code}" }
            override fun onAdLoaded(ad: InterstitialAd) { results += "interstitial loaded" }
        })
        RewardedAd.load(context, "unit", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) { results += "rewarded ${error.code}" }
            override fun onAdLoaded(ad: RewardedAd) { results += "rewarded loaded" }
        })
        AdLoader.Builder(context, "unit")
            .forNativeAd { results += "native loaded" }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) { results += "native ${error.code}" }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
        assertTrue(results.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("init", "banner 3", "interstitial 3", "rewarded 3", "native 3"), results)
        assertEquals(0, banner.childCount)
        assertFalse(banner.isLoading)
    }
}
