/*
 * Keeps a queue of preloaded rewarded ads and shows them one at a time, passing the earned amount
 * to a caller. Builder checks its settings, picks the ad unit, and starts preloadCount loads; each
 * successful load appends to adQueue. show takes the head ad, starts a replacement load, and on an
 * earned reward logs analytics and calls the callback. When the queue is empty, show displays an
 * error dialog instead of an ad.
 */
package kr.pelnolia.playkeyboard.common.func.ad

import android.app.Activity

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import java.util.LinkedList

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.model.ADFormat
import kr.pelnolia.playkeyboard.common.model.ADSource
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil

class PlayRewardAd private constructor(
    val activity: Activity,
    val isDeveloperMode: Boolean,
    val rewardAmount: Int,
    val preloadCount: Int,
    val adUnit: AdUnit
) {

    class Builder{
        private var activity: Activity? = null
        /**
         * Sets how many loads build starts; 0 or a negative value starts none, because 0 until n
         * is then empty.
         */
        private var preloadCount: Int = 1
        /**
         * -1 marks the amount as unset, and build rejects that only in developer mode.
         */
        private var rewardAmount: Int = -1
        private var isDeveloperMode = false
        private var adUnit = AdUnit.TEST

        fun setActivity(activity: Activity): Builder{
            this.activity = activity
            return this
        }

        fun setAdUnit(adUnit: AdUnit): Builder{
            this.adUnit = adUnit
            return this
        }

        fun setDeveloperMode(isDeveloperMode: Boolean): Builder{
            this.isDeveloperMode = isDeveloperMode
            return this
        }

        fun setRewardAmount(rewardAmount: Int): Builder{
            this.rewardAmount = rewardAmount
            return this
        }

        fun setPreloadCount(preloadCount: Int): Builder{
            this.preloadCount = preloadCount
            return this
        }

        fun build(): PlayRewardAd {
            if(activity==null) throw IllegalStateException("You must set activity")
            // For example, setDeveloperMode(true) without setRewardAmount throws here.
            // setDeveloperMode(false) without an amount passes.
            if(isDeveloperMode && rewardAmount==-1) throw IllegalStateException("You must set reward amount in developer mode")

            return PlayRewardAd(activity!!,
                isDeveloperMode,
                rewardAmount,
                preloadCount,
                if(isDeveloperMode || UserUtil.isAdmin()) AdUnit.TEST else adUnit).also {
                it.adQueue.clear()
                for(i in 0 until it.preloadCount){
                    it.loadAd()
                }
            }
        }
    }

    /**
     * url is the ad unit id passed to RewardedAd.load when developer mode is off.
     */
    enum class AdUnit(val url: String){
        TEST("ca-app-pub-3940256099942544/5224354917"),
        ROULETTE("YOUR_ROULETTE_AD_UNIT_ID"),
        DESERT_ISLAND("YOUR_DESERT_ISLAND_AD_UNIT_ID"),
        PIRATE("YOUR_PIRATE_AD_UNIT_ID"),
        GEMSTONE_BOX("YOUR_GEMSTONE_BOX_AD_UNIT_ID"),
        PARROT("YOUR_PARROT_AD_UNIT_ID"),
        BONUS("YOUR_BONUS_AD_UNIT_ID")
    }

    /**
     * Lazy, so the dialog is created on the first empty-queue show and then reused.
     */
    private val errorDialog by lazy {
        SimpleDialog.Builder(activity)
            .setTitle(R.string.theme_free_use_ad_not_ready_title)
            .setMessage(R.string.charge_ad_not_ready_message)
            .setLeftButton2(kr.pelnolia.keyboardsdk.R.string.btn_ok, primary = true){
                it.dismiss()
            }
            .build()
    }

    /**
     * Filled in load callbacks and drained by show. A failed load adds nothing, so the queue can
     * hold fewer than preloadCount ads.
     */
    val adQueue = LinkedList<RewardedAd>()

    /**
     * Every call resets the global request configuration with the same age rule as the ending
     * popup, then calls initialize before loading.
     */
    private fun loadAd(){

        val requestConfigurationBuilder = RequestConfiguration.Builder()
        if (CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) {
            requestConfigurationBuilder
                .setTagForChildDirectedTreatment(
                    RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                )
        } else {
            requestConfigurationBuilder
                .setTagForChildDirectedTreatment(
                    RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                )
            requestConfigurationBuilder
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }
        MobileAds.setRequestConfiguration(requestConfigurationBuilder.build())
        MobileAds.initialize(PlayApplication.instance)


        val adRequest = AdManagerAdRequest.Builder().build()

        RewardedAd.load(
            PlayApplication.instance,
            if (isDeveloperMode) "ca-app-pub-3940256099942544/5224354917" else adUnit.url ,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    super.onAdLoaded(ad)
                    // Appending at the tail keeps the oldest loaded ad first for show.
                    adQueue.addLast(ad)
                }
            }
        )
    }

    /**
     * Ads load asynchronously, so calling show right after build can still hit the empty-queue
     * dialog.
     */
    fun show(adCallback: PlayRewardAdCallback){
        if(adQueue.isEmpty()){
            errorDialog.show()
            return
        }


        var reward = 1
        // The head ad leaves the queue as soon as it is shown, and a replacement load starts
        // right away.
        val ad = adQueue.removeFirst()
        // Without this reload the queue would drain after preloadCount shows. With it, the queue
        // refills one ad per show.
        loadAd()
        ad.show(this@PlayRewardAd.activity, object : OnUserEarnedRewardListener {
            override fun onUserEarnedReward(rewardItem: RewardItem) {
                // Developer mode overrides the SDK amount. For example, with rewardAmount 50 the
                // callback receives 50 even if rewardItem.amount is 10.
                reward = if(isDeveloperMode) rewardAmount else rewardItem.amount
                // Logs the enum name, such as ROULETTE, or TEST when the unit was forced in build.
                ServicePurchaseAnalytics.logWatchAd(adUnit.name, ADFormat.REWARDED, true, ADSource.ADMOB)
                adCallback.onRewarded(reward)
            }
        })
    }

    interface PlayRewardAdCallback{
        fun onRewarded(amount: Int)
    }
}
