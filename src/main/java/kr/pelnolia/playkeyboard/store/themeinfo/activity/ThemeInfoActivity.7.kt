package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.messaging.FcmExecutors
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.store.themeinfo.callback.ErrorLogDialogConsumer
import app.store.themeinfo.callback.GiftRequestResponseConsumer
import app.store.themeinfo.callback.ThemeErrorConsumerFive
import app.store.themeinfo.callback.ThemeErrorConsumerFour
import app.store.themeinfo.callback.ThemeInfoRefreshConsumer
import app.store.themeinfo.callback.ThemeInfoReloadConsumer
import app.store.themeinfo.callback.ThemeInitCompleteListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.KeywordPreviewBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

class ThemeInfoActivity : BaseBindActivity<ActivityThemeInfoBinding>(),
    ReviewBottomSheetDialog.ReviewBottomSheetListener,
    FreeUseBottomSheetDialog.FreeUseBottomSheetListener,
    MyThemeDelegate by MyThemeDelegateImpl() {
    enum class ThemeState {
        NOT_LOGGED_IN,
        ENOUGH_GEM,
        NOT_ENOUGH_GEM,
        ENOUGH_CANDY,
        NOT_ENOUGH_CANDY,
        NOT_DOWNLOADED,
        DOWNLOADED_BUT_NOT_APPLIED,
        PARTICIPATE_POSSIBLE_BRAND,
        PARTICIPATE_DONE_BRAND,
        APPLIED
    }

    /**
     * Carried in the "startTime" extra when onBackPressed relaunches this screen.
     */
    private var startTime: Long = 0L
    private var adSkipped: Boolean = false
    private var isDownloadRequested: Boolean = false
    private var applyOnStart: Boolean = false
    private lateinit var themeData: ThemeData
    private var simpleDialog: SimpleDialog? = null
    private var keywordPreviewSheet: KeywordPreviewBottomSheet? = null

    private var alertDialog: SimpleDialog? = null
    private val reviewItems: ArrayList<Any> = arrayListOf()
    /**
     * Holds theme ids; the last one is reopened through the "_id" extra on back.
     */
    private val backStack: ArrayList<String> = arrayListOf()
    private var errorDialog6: SimpleDialog? = null
    private var blockUserDialog: SimpleDialog? = null
    private var reviewRatingDialog: ReviewRatingDialog? = null
    private var adBypassed: Boolean? = null
    private var giftCode: String? = null
    private var interstitialAd2: InterstitialAd? = null
    private var selectedReaction: ThemeReactionType? = null

    companion object {
        /**
         * Kept apart from the login request codes 4 to 7 handled in onActivityResult.
         */
        const val DIALOG_REQUEST_CODE = 1001
    }

    /**
     * Lazy, because the preference needs this activity as its context.
     */
    private val credentialPreference: CredentialPreference by lazy { CredentialPreference(this) }

    fun downloadTheme() {
        giftBalloon2.dismiss()

        // A false result means login was requested with code 5, and onActivityResult calls
        // downloadTheme again when it returns RESULT_OK.
        if (!UserUtil.requireLoginForResult(this, 5)) return

        val disposable = RxNetworkHelper.getClient()
            .requestTheme(themeData.themeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GiftRequestResponseConsumer(this), ErrorLogDialogConsumer(this))
        FcmExecutors.m(disposable, autoDisposable)
    }

    override fun onClickBlockUser(review: ReviewViewModel, position: Int) {
        val builder = SimpleDialog.Builder(this)
        builder.setTitle(2131951726)
        builder.setMessage(2131951725)
        builder.setNegativeButton(2131951688, false) { it.dismiss() }
        builder.setPositiveButton(kr.pelnolia.keyboardsdk.R.string.btn_ok, true) { dialog ->
            analyst.logEvent("user_block_user", emptyMap())
            // Remember the blocked writer and drop the review from the list
            val blockedUserIds = credentialPreference.blockedUserIds
            // Reads the blocked set, adds the writer, then assigns it back so the preference
            // setter receives the change.
            blockedUserIds.add(review.user._id)
            credentialPreference.blockedUserIds = blockedUserIds
            // position must be a valid index into reviewItems, or removeAt throws.
            reviewItems.removeAt(position)
            refreshReviewList()
            Toaster.toast(this@ThemeInfoActivity, getString(R.string.btn_review_block_done))
            dialog.dismiss()
        }
        blockUserDialog = builder.build()
        blockUserDialog!!.show(true)
    }

    fun onClickSendGiftButton() {
        shareBalloon.dismiss()
        val profile = UserUtil.userProfile

        // The toast does not stop the flow; the gift checks below still run.
        if (profile.isMarketingAgreed) {
            Toaster.toast(this@ThemeInfoActivity, getString(R.string.admin_toast_message))
        }
        when (themeState) {
            // Login is requested with code 4, so a successful login re-enters this method.
            ThemeState.NOT_LOGGED_IN -> {
                // 로그인하지 않았으면 로그인 모달 띄우기
                UserUtil.requireLoginForResult(this, 4)
                return
            }

            else -> {
                when (themeData.paymentType) {
                    PaymentType.GEM -> {
                        // Gem themes are checked against profile.point, while every other payment
                        // type is checked against profile.level. For example, with a price of 300
                        // and a balance of 120, the charge dialog asks for 180.
                        if (themeData.price > profile.point) {
                            CashChargeDialog.newInstance(
                                themeId = themeData.themeId,
                                isEGem = true,
                                giftCash = themeData.price - profile.point,
                                tag = themeData.lang,
                                giftCode = giftCode,
                                isGiftTheme = true
                            ) { code ->
                                if (code == 0 && UserUtil.isLoggedIn()) {
                                    // After a successful charge (code 0) by a user who is still
                                    // logged in, the profile is reloaded so the new balance is
                                    // shown.
                                    val disposable = UserUtil.fetchUserProfile(autoDisposable.compositeDisposable)
                                        .subscribe(
                                            ThemeInfoRefreshConsumer(this),
                                            ThemeErrorConsumerFour
                                        )
                                    FcmExecutors.m(disposable, autoDisposable)
                                }
                            }.show(supportFragmentManager, "cash_charge_dialog")
                            return
                        }

                        // The fourth argument is true here and false in the other branch, matching
                        // isEGem for the same payment type.
                        ThemeBuyDialog.newInstance(
                            themeData.name,
                            themeData.price,
                            themeData.themeId,
                            true,
                            giftCode,
                            true,
                            themeData.imageUrl
                        ) { }
                            .show(supportFragmentManager, "theme_buy_dialog")
                    }
                    else -> {
                        if (themeData.price > profile.level) {
                            CashChargeDialog.newInstance(
                                themeId = themeData.themeId,
                                isEGem = false,
                                giftCash = themeData.price - profile.level,
                                tag = themeData.lang,
                                giftCode = giftCode,
                                isGiftTheme = true
                            ) { code ->
                                if (code == 0 && UserUtil.isLoggedIn()) {
                                    val disposable = UserUtil.fetchUserProfile(autoDisposable.compositeDisposable)
                                        .subscribe(
                                            ThemeInfoReloadConsumer(this),
                                            ThemeErrorConsumerFive
                                        )
                                    FcmExecutors.m(disposable, autoDisposable)
                                }
                            }.show(supportFragmentManager, "cash_charge_dialog")
                            return
                        }

                        ThemeBuyDialog.newInstance(
                            themeData.name,
                            themeData.price,
                            themeData.themeId,
                            false,
                            giftCode,
                            true,
                            themeData.imageUrl
                        ) { }
                            .show(supportFragmentManager, "theme_buy_dialog")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. Codes 4 and 5 match the requireLoginForResult calls below, so
        // the interrupted action is retried once login succeeds.
        if(resultCode == RESULT_OK) {
            when(requestCode) {
                4 -> onClickSendGiftButton()
                5 -> downloadTheme()
                6 -> {
                    loadRewardedAd()
                    onFreeUseClick()
                }
                7 -> {
                    onBuyButtonClick()
                }
                DIALOG_REQUEST_CODE -> {
                    shareBalloon.dismiss()
                    requestThemeInfo()
                    updateReviewFields()
                    initThemePriceLayout()
                    binding.progressLayout.visibility = View.VISIBLE
                    // This branch is reached only for DIALOG_REQUEST_CODE, so that value is what
                    // gets passed.
                    requestThemeRating(requestCode)
                }
            }
        }
    }

    override fun onBackPressed() {
        if (backStack.isEmpty()) {
            // When no interstitial has been loaded into interstitialAd2, back behaves normally and
            // no ad is shown.
            val rewardedAd = interstitialAd2 ?: run {
                super.onBackPressed()
                return
            }

            // A paid theme with adBypassed set to true leaves without the ad; null counts the same
            // as false here.
            if (themeData.price > 0 && adBypassed == true){
                super.onBackPressed()
                return
            }

            if (adSkipped) {
                super.onBackPressed()
                return
            }

            logger.log("ThemeInfoActivity", "광고노출!")
            // Both the dismiss and the failed-to-show callbacks call finish(), so the screen
            // closes either way and super.onBackPressed is not called on this path.
            rewardedAd.apply {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        finish()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        finish()
                    }
                }
                show(this@ThemeInfoActivity)
            }
        } else {
            // With a non-empty stack, the last theme id is popped and reopened. For example, [a,
            // b] reopens b and carries [a] forward, so each back press unwinds one entry.
            val last = backStack.last()
            // Removing the entry before putStringArrayListExtra keeps the reopened screen from
            // getting its own id back on its stack.
            backStack.removeAt(backStack.lastIndex)
            finish()
            overridePendingTransition(R.anim.simple_float_modal, R.anim.simple_sink)
            val intent = Intent(this, ThemeInfoActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("_id", last)
                putStringArrayListExtra("backStack", backStack)
                // startTime is passed on unchanged, so the whole chain of relaunched screens
                // shares the first screen's start time.
                putExtra("startTime", startTime)
            }
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var configuration: RequestConfiguration
        // Under-age users get the child-directed tag 1 and a maximum content rating of "G"; adults
        // get tag 0.
        configuration = if (CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) {
            RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(0)
                .build()
        } else {
            RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(1)
                .setMaxAdContentRating("G")
                .build()
        }
        // The configuration is set before initialize and before any ad load, so every request
        // below is sent with it.
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(this, ThemeInitCompleteListener)
        // Two interstitials are loaded with different callbacks. In both, the ad unit is chosen by
        // isMarketingAgreed.
        InterstitialAd.load(
            this,
            if (UserUtil.userProfile.isMarketingAgreed) {
                "ca-app-pub-3940256099942544/1033173712"
            } else {
                "ca-app-pub-0000000000000000/0000000000"
            },
            AdRequest.Builder().build(),
            LoadAdCallback(this)
        )
        InterstitialAd.load(
            this,
            if (UserUtil.userProfile.isMarketingAgreed) {
                "ca-app-pub-3940256099942544/1033173712"
            } else {
                "ca-app-pub-0000000000000000/1111111111"
            },
            AdRequest.Builder().build(),
            LoadExitFullScreenAdCallback(this)
        )
        // The banner listener is attached before loadAd, so it also receives the result of this
        // first load.
        adView.adListener = LoadBannerAdListener(this@ThemeInfoActivity)
        adView.loadAd(AdRequest.Builder().build())
        loadRewardedAd()
        binding.topShimmerLayout.startShimmer()
        // A missing "apply" extra means the theme is not applied on start.
        applyOnStart = intent.getBooleanExtra("apply", false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_store_theme_submit, menu)
        return super.onCreateOptionsMenu(menu)
    }
}
