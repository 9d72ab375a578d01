/*
 * Runs when the gem-create dialog completes. If an interstitial is loaded, it attaches a dismissal
 * callback, shows the ad on the fragment's activity, and closes the dialog in every case. Once the
 * user dismisses the ad, the callback logs the watch, sends a "gem-complete" free-charge request
 * with the same encrypted-timestamp token as the fragment's requests, and hands the reply to
 * FreeChargeRewardConsumer. It then loads the next interstitial. With no ad loaded, only the
 * dialog closes and no request is sent.
 */
package kr.pelnolia.playkeyboard.charge.main.fragment

import com.google.android.gms.ads.FullScreenContentCallback

import app.charge.callbacks.FreeChargeRewardConsumer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kr.pelnolia.keyboardsdk.util.PlayAESCryptService
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemCreateDialog
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.model.ADFormat
import kr.pelnolia.playkeyboard.common.model.ADSource
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil

class GemstoneToGemDialogAction(var fragment: FreeChargeTabFragment) :
    Function1<GemCreateDialog, Unit> {
    override fun invoke(dialog: GemCreateDialog) {
        fragment.interstitialAd?.let {
            val requestName = "gem-complete"
            // The callback is attached before show so the dismissal is reported.
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    ServicePurchaseAnalytics.logWatchAd(
                        "MORE_GEMSTONE",
                        ADFormat.INTERSTITIAL,
                        CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth),
                        ADSource.ADMOB
                    )
                    val profile = UserUtil.userProfile
                    val localTime = System.currentTimeMillis()
                    val t = PlayAESCryptService(profile.deviceId).encrypt(localTime.toString())
                    val freeChargeObserv = RxNetworkHelper.getClient()
                        .requestFreeCharge(requestName, t, profile.deviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    fragment.autoDisposable.add(
                        freeChargeObserv.subscribe(FreeChargeRewardConsumer(requestName, fragment, profile))
                    )
                    // A shown interstitial cannot be shown again, so a fresh one is loaded for the
                    // next dialog.
                    fragment.loadInterstitialAd()
                }
            }
        }
        fragment.interstitialAd?.show(fragment.requireActivity())
        dialog.dismissDialog()
    }
}
