package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FcmExecutors
import com.skydoves.balloon.Balloon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.util.KeyboardUtils
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceThemeAnalytics
import kr.pelnolia.playkeyboard.common.model.ADFormat
import kr.pelnolia.playkeyboard.common.model.ADSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.GiftTutorialDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.mytheme.main.data.MyThemeRepository
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.KeywordPreviewBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ThemePreviewDialog
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BannerViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TitleViewModel
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.playkeyboard.util.UserUtil
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import org.koin.android.ext.android.inject
import app.store.themeinfo.callback.AfterBuyToastTask
import app.store.themeinfo.callback.ReactionRemoveConsumer
import app.store.themeinfo.callback.ReviewActionConsumer
import app.store.themeinfo.callback.ReviewCountConsumer
import app.store.themeinfo.callback.ThemeInfoErrorConsumer2
import app.store.themeinfo.callback.ThemeInfoErrorShowConsumer
import app.store.themeinfo.callback.ThemeViewAnalyticsAction
import app.store.themeinfo.callback.ThrowableDialogConsumer

class ThemeInfoActivity : BaseBindActivity<ActivityThemeInfoBinding>(),
    MyThemeDelegate by MyThemeDelegateImpl(),
    ReviewBottomSheetDialog.ReviewBottomSheetListener, FreeUseBottomSheetDialog.FreeUseBottomSheetListener {

    companion object

    private val tutorialPreference: TutorialPreference by inject()
    private val glideRequestManager: RequestManager by inject()
    private val myThemeRepo: MyThemeRepository by inject()
    private val inputMethodManager: InputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private val settingPreference: SettingPreference by inject()
    private val applicationPreference: ApplicationPreference by inject()
    private val lastAdapter: LastAdapter by lazy { LastAdapter(reviewItems) }
    /**
     * This is the adapter's backing list. Rows are changed here and then notified by index.
     */
    val reviewItems = arrayListOf<Any>()
    private val activityRootView: View by lazy { window.decorView.rootView }
    val adView: AdView by lazy { AdView(this) }
    private val shareBalloon: Balloon by lazy { Balloon.Builder(this).build() }
    private val giftBalloon: Balloon by lazy { Balloon.Builder(this).build() }
    private val giftBalloon2: Balloon by lazy { Balloon.Builder(this).build() }
    /**
     * Intent extras are read once, on first use.
     */
    private val isFromKeyboardMenu: Boolean by lazy { intent.getBooleanExtra("fromKeyboard", false) }
    private val isBalloonOnApply: Boolean by lazy { intent.getBooleanExtra("balloon", false) }

    val MAX_ITEMS = 9
    var themeCardView: View? = null
    var balloonAnchorView: View? = null
    var isLoading = false
    var hasAdLoaded = false
    var listPosition = 0

    // 테마 데이터
    lateinit var themeData: ThemeData
    private val reviewManager by lazy { ReviewManagerFactory.create(this) }
    private var reviewInfo: ReviewInfo? = null

    // 광고 스킵 관련
    private var adSkipped: Boolean = false
    private var pendingUpdateCount = 0

    private var isLikeInFlight = false
    private var isDislikeInFlight = false
    private var giftCode: String? = null
    private var expiredDate: String? = null
    private lateinit var pendingText: String

    private var hasPendingAction = false
    private var interstitialAd: InterstitialAd? = null
    private var interstitialAd2: InterstitialAd? = null

    // 다이얼로그
    private var themePreviewDialog: ThemePreviewDialog? = null
    private var keywordPreviewSheet: KeywordPreviewBottomSheet? = null
    private var confirmDialog: SimpleDialog? = null
    private var alertDialog: SimpleDialog? = null
    private var reviewRatingDialog: ReviewRatingDialog? = null
    private var reviewBottomSheet: ReviewBottomSheetDialog? = null
    private var noticeDialog: SimpleDialog? = null
    private var errorDialog6: SimpleDialog? = null
    private var blockUserDialog: SimpleDialog? = null
    private var giftTutorialDialog: GiftTutorialDialog? = null

    // applyTheme: 테마 적용 요청 (적용 → 광고 → 축하 효과)
    private fun applyTheme(
        themeId: String,
        isAfterBuy: Boolean,
        isBrand: Boolean
    ) {
        // Computed before the early returns so the keyboard-setup deep link can pass it on as the
        // balloon parameter, which comes back as isBalloonOnApply when the theme is applied again.
        val showConfetti = isBalloonOnApply || isAfterBuy || isBrand || isLoading

        // theme 폴더 정상 여부 체크
        val themeDir = File(filesDir, "theme/$themeId")
        // A missing theme directory leaves the settings untouched and only marks the status as an
        // error.
        if (!themeDir.exists()) {
            updateThemeStatus(isError = true)
            return
        }

        // 키보드 세팅 여부 체크
        if (!KeyboardUtils.checkKeyboardSetDefault(this@ThemeInfoActivity)) {
            PlayApplication.instance
                .openDeepLink("/theme/${themeData.themeId}?apply=true&balloon=$showConfetti")
            Intent(this@ThemeInfoActivity, KeyboardEnableActivity::class.java)
                .also { startActivity(it) }
            return
        }

        // 설정 저장
        val prevThemeId = settingPreference.themeId
        settingPreference.apply {
            this.expiredDate = this@ThemeInfoActivity.expiredDate
            // Counts as free when the price is 0 or the ad was skipped. A purchase resets
            // adSkipped, so a bought paid theme is stored as not free.
            themeFree = (themeData.price == 0 || adSkipped)
            this.themeId = themeId
        }
        // Reload after all preference writes so the keyboard service picks up the new theme id and
        // expiry.
        PlayKeyboardService.reloadPreferences()
        PlayKeyboardService.reloadTheme()
        ServiceThemeAnalytics
            .logThemeApply(themeId, Locales.getLocale(PlayApplication.instance.applicationContext))
        addMyThemes(prevThemeId, themeId)

        if (adSkipped) getBinding().bottomShimmerLayout.a() else getBinding().topShimmerLayout.a()

        // 브랜드 테마는 바로 이동, 무료는 전면광고 표시
        if (themeData.paymentType != PaymentType.BRAND && themeData.price == 0) {
            interstitialAd?.apply {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        openThemeOrCustomize()
                    }
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        openThemeOrCustomize()
                    }
                }
                ServicePurchaseAnalytics.logWatchAd(
                    "THEME_APPLY",
                    ADFormat.INTERSTITIAL, true, ADSource.ADMOB
                )
                show(this@ThemeInfoActivity)
            } ?: openThemeOrCustomize()
        } else {
            openThemeOrCustomize()
        }

        // 축하 효과
        if (showConfetti) {
            getBinding().confettiView.let {
                ParticleSystem(it).apply {
                    a(ContextCompat.getColor(this@ThemeInfoActivity, R.color.colorPrimaryDark),
                        ContextCompat.getColor(this@ThemeInfoActivity, R.color.orange),
                        ContextCompat.getColor(this@ThemeInfoActivity, R.color.colorAccent))
                    e(0.0, 359.0)
                    g(1.0f, 5.0f)
                    f(it.x + it.width / 2, it.y + it.height / 4)
                    c(Size(8), Size(12))
                    g.a_3 = true
                    b(Shape.Circle, Shape.Square)
                    g.b = 3000L
                    d(120)
                }
            }
        }

        // Posts onto the calling thread's looper, 500 ms after applying.
        Handler().postDelayed(AfterBuyToastTask(isAfterBuy, this), 500L)
        initThemePriceLayout()

        if (isBrand) {
            ServiceStoreAnalytics.logBrandThemeDone(themeId, themeData.brandType.name)
        }

        // Live themes open the tutorial and leave isNUXDone unset here. Non-live themes mark it
        // done at once. The preferences are reloaded so the service sees the tutorial theme id.
        if (!tutorialPreference.isNUXDone) {
            tutorialPreference.apply {
                this.tutorialThemeId = themeData.themeId
                this.tutorialThemeLive = themeData.isLiveTheme
            }
            PlayKeyboardService.reloadPreferences()
            if (themeData.isLiveTheme) {
                startActivity(Intent(this@ThemeInfoActivity, NUXTutorialActivity::class.java))
            } else {
                tutorialPreference.isNUXDone = true
            }
        }
    }

    fun onThemePurchased(isRestore: Boolean) {
        if (isFromKeyboardMenu) {
            ServiceKeyboardPmenuAnalytics.onUserThemeBuy(themeData.themeId, "IN_APP")
        }
        // 구매 상태 업데이트
        adSkipped = false
        expiredDate = null
        PlayKeyboardService.reloadPreferences()

        // 분석 로그
        if (!isRestore) analyst.logEvent("user_theme_buy", mapOf("theme_id" to themeData.themeId))

        // 플래그 업데이트 → UI 반영
        updateReviewFields(changeDislike = true)
        val titleModel = reviewItems.find { it is TitleViewModel } as? TitleViewModel
        // Adds one to the title row's count, or sets it to 1 when the count is null, for example
        // 41 becomes 42. If there is no title row, nothing is assigned.
        titleModel?.downloadCount = titleModel?.downloadCount?.plus(1) ?: 1
        // Only notifies when a title row exists, since -1 would be an invalid adapter position.
        reviewItems.indexOfFirst { it is TitleViewModel }.takeIf { it != -1 }
            ?.let { lastAdapter.notifyItemChanged(it) }

        // 유저 프로필 강제 업데이트
        if (UserUtil.isLoggedIn()) {
            val disposable = UserUtil.fetchUserProfile(autoDisposable.i())
                .n({}, {})
            FcmExecutors.m(disposable, autoDisposable)
        }

        // 내 테마 저장소에 구매 테마 저장
        myThemeRepo.updateThemeState(
            MyThemeData(
                themeData.creator,
                themeData.isLiveTheme,
                themeData.themeId,
                themeData.imageUrl,
                themeData.name,
                PlayTimeParser.getSystemTime(),
                false,
                themeData.paymentType,
                themeData.price,
                false,
                null
            ), false, false
        )

        // MyTheme 목록에 반영
        addMyThemes(themeData.themeId)

        // The first argument is true only for themes with a nonzero price.
        updateThemeStatus(themeData.price != 0, isRestore)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateBanner(view: View) {
        // Can be called before the theme has loaded, in which case it does nothing.
        if (!::themeData.isInitialized) return
        // The placeholder is used only when there is no banner image and the theme is not a brand
        // theme.
        if (themeData.bannerImageUrl.isNotEmpty()) return
        if (themeData.paymentType == PaymentType.BRAND) return
        // Replaces an existing banner row at the same index and never inserts one, so the other
        // positions stay valid for notifyItemChanged.
        reviewItems.indexOfFirst { it is BannerViewModel }.takeIf { it != -1 }
            ?.let {
                reviewItems.removeAt(it)
                reviewItems.add(it, BannerViewModel(null, null, false, view, true))
                lastAdapter.notifyItemChanged(it)
            }
    }

    fun updateBalloonVisibility() {
        val currentCardRect = Rect()
        val toolbarRect = Rect()
        val anchorRect = Rect()
        themeCardView?.getGlobalVisibleRect(currentCardRect)
        getBinding().toolbar.getGlobalVisibleRect(toolbarRect)
        balloonAnchorView?.getGlobalVisibleRect(anchorRect)
        // Views that are null leave their rect at zeros, so a missing card reads as a bottom of 0
        // and counts as hidden behind the toolbar.
        val currentCardRectBottom = currentCardRect.bottom
        val toolbarRectBottom = toolbarRect.bottom
        val anchorRectTop = anchorRect.top

        // 카드가 툴바 뒤로 가려지면 말풍선을 숨기고, 앵커가 보이면 말풍선을 띄움
        if (shareBalloon.n && (currentCardRectBottom <= toolbarRectBottom)) {
            shareBalloon.q()
        } else if (anchorRectTop > toolbarRectBottom) {
            val shareBalloonAnchor = balloonAnchorView ?: return
            if (!shareBalloon.n && shareBalloonAnchor.isShown) {
                // The share balloon waits until the gift balloon no longer needs to be shown.
                if (tutorialPreference.needToThemeShareBalloonPopup && !tutorialPreference.needToThemeGiftBalloonPopup) {
                    Balloon.z(shareBalloon, shareBalloonAnchor, 0, 0, 6)
                }
            }
        }
    }

    fun hideKeyboard() {
        getBinding().apply {
            // Whichever input is on screen owns the window token: emailInput when the empty layout
            // shows, otherwise nameInput.
            val currentFocus =
                if (emptyLayout.visibility == View.VISIBLE) emailInput else nameInput
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken, 0
            )
        }
    }

    fun fetchThemeInfo() {
        val serverApi = RxNetworkHelper.getClient()
        // Sends removeThemeReviewReaction for the current theme. The result goes to
        // ReactionRemoveConsumer and errors go to ThrowableDialogConsumer, both on the main
        // thread.
        val disposable = serverApi.removeThemeReviewReaction(themeData.themeId).p(Schedulers.c)
            .m(AndroidSchedulers.mainThread()).n(
                ReactionRemoveConsumer(this),
                ThrowableDialogConsumer(this)
            )
        FcmExecutors.m(disposable, autoDisposable)
    }

    fun requestThemeRating(starValue: Int) {
        val serverApi = RxNetworkHelper.getClient()
        // starValue is passed to both the analytics action and the consumer, so the rating the
        // user picked reaches the handler that receives the fetched review.
        val disposable = serverApi.getMyThemeReview(themeData.themeId).p(Schedulers.c)
            .m(AndroidSchedulers.mainThread())
            .g(ThemeViewAnalyticsAction(this, starValue)).n(
                ReviewActionConsumer(this, starValue),
                ThemeInfoErrorShowConsumer(this)
            )
        FcmExecutors.m(disposable, autoDisposable)
    }

    /**
     * Like and dislike are tracked separately, so one of each can be in flight at once. A repeat
     * of the same kind is dropped while its flag is set, and nothing in this method clears the
     * flag.
     */
    fun requestThemeLike(isLike: Boolean) {
        if (isLike) {
            if (isLikeInFlight) return
            isLikeInFlight = true
        } else {
            if (isDislikeInFlight) return
            isDislikeInFlight = true
        }

        val serverApi = RxNetworkHelper.getClient()
        val disposable = serverApi.getThemeReviewCount(themeData.themeId, true).p(Schedulers.c)
            .m(AndroidSchedulers.mainThread()).n(
                ReviewCountConsumer(this, isLike),
                ThemeInfoErrorConsumer2(this)
            )
        FcmExecutors.m(disposable, autoDisposable)
    }
}
