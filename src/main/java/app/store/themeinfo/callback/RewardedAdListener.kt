/*
 * Reward callback for the free-use rewarded ad on the theme info screen. The activity's
 * freeUseAdCount, persisted under free_use_ad_count, makes rewards alternate. The first reward
 * only counts and preloads another ad, and the second asks the server to unlock the theme for
 * free. The result goes to ThemeFreeUseConsumer or ErrorDialogReportConsumer.
 */
package app.store.themeinfo.callback

import android.view.View
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.model.ADFormat
import kr.pelnolia.playkeyboard.common.model.ADSource
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class RewardedAdListener(
    private val activity: ThemeInfoActivity,
    private val onReward: () -> Unit
): OnUserEarnedRewardListener {
    override fun onUserEarnedReward(item: RewardItem) {
        ServicePurchaseAnalytics.logWatchAd("FREE_USE_THEME", ADFormat.REWARDED, true, ADSource.ADMOB)
        // With a count of 0 this is the first watch: the count becomes 1, onReward runs, and the
        // next ad is loaded.
        if (activity.freeUseAdCount == 0) {
            activity.freeUseAdCount += 1
            activity.applicationPreference.editor.putInt("free_use_ad_count", activity.freeUseAdCount).apply()
            onReward()
            activity.loadRewardedAd()
        } else {
            // Any nonzero count is treated as the second watch. The count goes back to 0 before
            // the request is sent.
            activity.freeUseAdCount = 0
            activity.applicationPreference.editor.putInt("free_use_ad_count", activity.freeUseAdCount).apply()
            activity.freeUseBottomSheet?.dismiss()
            activity.binding.progressLayout.visibility = View.VISIBLE
            val disposable = RxNetworkHelper.getClient()
                .useFreeTheme(activity.themeData.themeId)
                .subscribeOn(Schedulers.io())
                .doFinally(ThemeInfoCompleteAction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ThemeFreeUseConsumer(activity),
                    ErrorDialogReportConsumer(activity)
                )
            // Adding the subscription to autoDisposable ties the request to the activity's
            // disposal.
            activity.autoDisposable.add(disposable)
        }
    }
}
