package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.messaging.FcmExecutors
import com.google.gson.Gson
import app.store.themeinfo.callback.ThemeErrorReportConsumer
import app.store.themeinfo.callback.ThemeInfoErrorDialogConsumer
import app.store.themeinfo.callback.ThemeInfoErrorLogConsumer
import app.store.themeinfo.callback.ThemeInfoLoadingAction
import app.store.themeinfo.callback.ThemeInfoUpdateConsumer
import app.store.themeinfo.callback.ThemePurchaseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil
import kr.pelnolia.playkeyboard.util.WebViewUtil

class ThemeInfoActivity : BaseBindActivity<ActivityThemeInfoBinding>(),
    MyThemeDelegate by MyThemeDelegateImpl(),
    ReviewBottomSheetDialog.ReviewBottomSheetListener,
    FreeUseBottomSheetDialog.FreeUseBottomSheetListener {

    companion object {}

    enum class ThemeState {
        NOT_LOGGED_IN, ENOUGH_GEM, NOT_ENOUGH_GEM, ENOUGH_CANDY, NOT_ENOUGH_CANDY, NOT_DOWNLOADED,
        DOWNLOADED_BUT_NOT_APPLIED, PARTICIPATE_POSSIBLE_BRAND, PARTICIPATE_DONE_BRAND, APPLIED
    }

    private var simpleDialog: SimpleDialog? = null
    private var confirmDialog: SimpleDialog? = null
    private var reviewRatingDialog: ReviewRatingDialog? = null
    private var reviewInfo: ReviewInfo? = null

    private lateinit var themeName: String
    private lateinit var themeData: ThemeData

    private var expiredDate: String? = null
    private var giftCode: String? = null
    private var listPosition = -1
    private var isReactionInProgress = false

    private var interstitialAd2: InterstitialAd? = null
    private lateinit var pendingText: String

    fun isDownloadedOrApplied() = getThemeState() in listOf(
        ThemeState.NOT_DOWNLOADED, ThemeState.DOWNLOADED_BUT_NOT_APPLIED,
        ThemeState.PARTICIPATE_DONE_BRAND, ThemeState.APPLIED
    )


    fun loadRewardedAd() {
        val requestConfiguration = RequestConfiguration.Builder()
            .apply {
                // Users for whom CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth) is false get child-directed treatment
                // and a G content rating cap; adults get only the "not child-directed" tag and no
                // rating cap.
                if (CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) {
                    setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                    )
                } else {
                    setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                    )
                    // 최상위 연령 등급 G
                    setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                }
            }
            .build()
        // The request configuration is set before initialize and load, so the child-directed tag
        // and the rating cap apply to the rewarded ad requested below.
        MobileAds.setRequestConfiguration(requestConfiguration)
        MobileAds.initialize(PlayApplication.instance)
        val adRequest = AdManagerAdRequest.Builder().build()

        // Both outcomes clear canShowDialog and refresh the bottom buttons, so the UI leaves its
        // waiting state whether or not an ad arrived; only success stores the ad.
        val test: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                canShowDialog = false
                binding.bottomShimmerLayout.a()
                refreshBottomButtons()
            }

            override fun onAdLoaded(p0: RewardedAd) {
                super.onAdLoaded(p0)
                canShowDialog = false
                binding.bottomShimmerLayout.a()
                refreshBottomButtons()
                // rewardedAd is assigned after refreshBottomButtons(), so that refresh still sees
                // the previously stored ad.
                rewardedAd = p0
            }
        }

        val adUnitId = if (UserUtil.userProfile.isMarketingAgreed) {
            // internal test
            "ca-app-pub-3940256099942544/5224354917" // Google test rewarded ad unit ID
        } else {
            // release data
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }

        RewardedAd.load(
            PlayApplication.instance,
            adUnitId,
            adRequest,
            test)
    }


    fun fetchThemeData() {
        binding.progressLayout.visibility = View.VISIBLE
        // The call runs on the io scheduler and delivers results on the main thread; doFinally
        // runs ThemeInfoLoadingAction after success, error or disposal.
        val disposable = RxNetworkHelper.getClient()
            .buyTheme(themeData.themeId)
            .subscribeOn(Schedulers.io())
            .doFinally(ThemeInfoLoadingAction(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ThemePurchaseConsumer(this),
                ThemeInfoErrorLogConsumer(this)
            )
        FcmExecutors.m(disposable, autoDisposable)
    }

    fun onBuyButtonClick() {
        shareBalloon.q()
        val profile = UserUtil.userProfile
        if (profile.isMarketingAgreed()){
            // 어드민 계정일 때 안내 메시지
            val toastMsg = getString(R.string.admin_toast_message)
            Toaster.toast(this@ThemeInfoActivity, toastMsg)
        }
        when (getThemeState()) {
            // Request code 7 marks a login started from the buy button; onFreeUseClick uses 6, so
            // the two results can be told apart.
            ThemeState.NOT_LOGGED_IN -> UserUtil.requireLoginForResult(this@ThemeInfoActivity, 7)
            ThemeState.ENOUGH_GEM -> {
                // A price of 0 means a free theme: a logged-in user requests it from the server at
                // once, otherwise onThemePurchased(false) runs with no network call.
                if (themeData.price == 0){
                    // 무료 테마면 바로 다운로드 요청
                    if (UserUtil.isLoggedIn()){
                        fetchThemeData()
                    }else{
                        onThemePurchased(false)
                    }
                }else{
                    showBuyDialog()
                }
            }

            ThemeState.NOT_ENOUGH_GEM -> showChargeGemAndBuyDialog()

            ThemeState.ENOUGH_CANDY -> ThemeBuyDialog.newInstance(
                themeData.name,
                themeData.price,
                themeData.themeId,
                false,
                giftCode
            ) { onBuyCompleted() }.showDialog(supportFragmentManager, "theme_buy_dialog")

            // The third argument is price minus profile.getLevel(); for example price 30 and
            // getLevel() 12 pass 18.
            ThemeState.NOT_ENOUGH_CANDY -> CashChargeDialog.newInstance(
                themeData.themeId,
                false,
                themeData.price - profile.getLevel(),
                themeData.lang,
                giftCode
            ) {
                // The profile is refreshed only when the dialog reports 0 and the user is still
                // logged in; any other result leaves it untouched.
                if (it == 0 && UserUtil.isLoggedIn()) {
                    val disposable = UserUtil.fetchUserProfile(autoDisposable.i())
                        .subscribe(ThemeInfoUpdateConsumer(this@ThemeInfoActivity), {})
                    FcmExecutors.m(disposable, autoDisposable)
                }
            }.showDialog(supportFragmentManager, "cash_charge_dialog")

            ThemeState.NOT_DOWNLOADED -> {
                // While adSkipped is set, NOT_DOWNLOADED, DOWNLOADED_BUT_NOT_APPLIED and APPLIED
                // all go to onBuyClicked() instead of their usual action.
                if (adSkipped)
                    onBuyClicked()
                else
                    updateThemeStatus()
            }

            // 다운로드 되고 적용안된 상태
            ThemeState.DOWNLOADED_BUT_NOT_APPLIED -> {
                if (adSkipped)
                    onBuyClicked()
                else
                    applyTheme(themeData.themeId, false, false)
            }
            ThemeState.PARTICIPATE_POSSIBLE_BRAND -> {
                // The brand flow continues only when requireLoginForResult returns true; otherwise
                // the login started with request code 7 takes over.
                if (UserUtil.requireLoginForResult(this@ThemeInfoActivity, 7)) {
                when (themeData.brandType){
                    ThemeData.BrandType.Action -> {
                        val intent: Intent = Intent(this@ThemeInfoActivity, BrandThemeParticipatePageActivity::class.java)
                        val gson: Gson = Gson()
                        // ThemeData travels as a Gson JSON string, so the receiving activity must
                        // read it back with a matching Gson mapping.
                        intent.putExtra("themeData", gson.toJson(themeData))

                        // Request code 1001 identifies the result coming back from the
                        // participation page.
                        startActivityForResult(intent, 1001)
                    }
                    ThemeData.BrandType.BrandAction -> {
                        val intent: Intent?
                        try {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(themeData.brandAction))
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        } catch (e: ActivityNotFoundException) {
                            logger.log(e)
                            WebViewUtil.openWebView(this@ThemeInfoActivity, themeData.brandAction)
                        }
                        // The brand registration is sent whether the external app or the web view
                        // fallback was opened.
                        val disposable = RxNetworkHelper.getClient()
                            .registerThemeBrand(themeData.themeId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ThemeErrorReportConsumer(this@ThemeInfoActivity),
                                ThemeInfoErrorDialogConsumer(this@ThemeInfoActivity)
                            )
                        FcmExecutors.m(disposable, autoDisposable)
                    }
                    ThemeData.BrandType.WebView -> {
                        WebViewUtil.openWebView(this@ThemeInfoActivity, themeData.brandAction)
                    }
                    }
                }
            }
            ThemeState.PARTICIPATE_DONE_BRAND->{
                when (themeData.brandType){
                    ThemeData.BrandType.Action -> {
                        // After participation, Action brands open brandPayload.step1.action rather
                        // than brandAction, and unlike BrandAction there is no
                        // ActivityNotFoundException fallback here.
                        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(themeData.brandPayload.step1.action))
                        startActivity(intent)
                    }
                    ThemeData.BrandType.BrandAction -> {
                        val intent: Intent?
                        try {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(themeData.brandAction))
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        } catch (e: ActivityNotFoundException) {
                            logger.log(e)
                            WebViewUtil.openWebView(this@ThemeInfoActivity, themeData.brandAction)
                        }
                    }
                    ThemeData.BrandType.WebView -> {
                        WebViewUtil.openWebView(this@ThemeInfoActivity, themeData.brandAction)
                    }
                }
            }
            // 다운로드 되고 적용된 상태
            ThemeState.APPLIED -> {
                if (adSkipped)
                    onBuyClicked()
                else if (themeData.isLiveTheme) {
                    val intent = Intent(this@ThemeInfoActivity, CustomLiveThemeActivity::class.java)
                    intent.putExtra("themeId", themeData.themeId)
                    intent.putExtra("isThemeFree", themeData.price == 0)
                    // This path sends the expiredDate field; onFreeUseClick fills the same extra
                    // from themeData.expiredAt.
                    intent.putExtra("expiredDate", expiredDate)
                    startActivity(intent)
                }
            }
        }
    }

    private var rewardedAd : RewardedAd? = null
    var freeUseBottomSheet: FreeUseBottomSheetDialog? = null
    var canShowDialog = false

    fun onFreeUseClick() {
        // Taps are ignored while canShowDialog is true; both rewarded ad load callbacks reset it
        // to false.
        if(canShowDialog){return}
        shareBalloon.q()
        val profile = UserUtil.userProfile
        if (profile.isMarketingAgreed()){
            // 어드민 계정일 때 안내 메시지
            val toastMsg = getString(R.string.admin_toast_message)
            Toaster.toast(this@ThemeInfoActivity, toastMsg)
        }
        // Each branch performs its action and yields a label that is logged as "value" in the
        // analytics event below.
        val value: String = when (getThemeState()) {
            ThemeState.DOWNLOADED_BUT_NOT_APPLIED -> {
                applyTheme(themeData.themeId, false, false)
                "APPLY"
            }
            ThemeState.NOT_LOGGED_IN -> {
                UserUtil.requireLoginForResult(this@ThemeInfoActivity, 6)
                "NOT_LOGGED_IN"
            }
            ThemeState.NOT_DOWNLOADED -> {
                updateThemeStatus()
                "DOWNLOAD"
            }

            ThemeState.APPLIED -> {
                if(themeData.isLiveTheme) {
                    val intent = Intent(this@ThemeInfoActivity, CustomLiveThemeActivity::class.java)
                    intent.putExtra("themeId", themeData.themeId)
                    intent.putExtra("isThemeFree", themeData.price == 0)
                    intent.putExtra("expiredDate", themeData.expiredAt)
                    startActivity(intent)
                }
                "LIVE_THEME_CUSTOM"
            }
            else ->{
                // The count stored under "free_use_ad_count" is read fresh on every tap,
                // defaulting to 0 when absent, and kept in freeUseAdCount as well as passed to the
                // sheet.
                freeUseAdCount = applicationPreference.preferences.getInt("free_use_ad_count", 0)
                freeUseBottomSheet = FreeUseBottomSheetDialog(freeUseAdCount, themeData.creator)
                freeUseBottomSheet!!.showSheet(supportFragmentManager, null)
                "FREE_USE"
            }
        }
        analyst.logEvent(
            "user_theme_info_free_use_click",
            mapOf(
                "theme_id" to themeData.themeId,
                "value" to value
            )
        )
    }
    var freeUseAdCount = 0
    var adSkipped = false
}
