package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Insets
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.createBalloon
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.GiftTutorialDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ShareBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleReactionCompleteDialog
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.mytheme.main.data.RealmMyThemeRepository
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.KeywordPreviewBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ThemePreviewDialog
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Theme detail screen. It also serves as the callback target for the review and free-use bottom
 * sheets, and for the my-theme delegate contract.
 */
class ThemeInfoActivity : BaseBindActivity<ActivityThemeInfoBinding>(R.layout.activity_theme_info), MyThemeDelegate,
        ReviewBottomSheetDialog.ReviewBottomSheetListener,
        FreeUseBottomSheetDialog.FreeUseBottomSheetListener {
    companion object

    private var noticeDialog: SimpleDialog? = null

    private lateinit var confirmSimpleDialog: SimpleDialog
    private var reactionCompleteDialog: SimpleReactionCompleteDialog? = null
    private var reviewBottomSheet: ReviewBottomSheetDialog? = null
    private var reviewInfo: ReviewInfo? = null
    private var keywordPreviewSheet: KeywordPreviewBottomSheet? = null
    private var startTime: Long = 0
    private var shareBottomSheet: ShareBottomSheetDialog? = null
    private var giftDialog: SimpleGiftDialog? = null
    private var shareDialog: SimpleDialog? = null
    private var freeUseBottomSheet: FreeUseBottomSheetDialog? = null

    private var isLoading = false
    private var rewardedAd: RewardedAd? = null
    private var hasAdLoaded: Boolean = false

    private var freeUseAdCount: Int = 0
    private var adSkipped: Boolean = false
    private var expiredDate: String? = null

    private var applyOnStart: Boolean = false
    private lateinit var launchIntent: Intent
    private var isAdShown: Boolean = false

    private var interstitialAd: InterstitialAd? = null
    private var loadedInterstitialAd: InterstitialAd? = null
    private var isDownloading: Boolean = false
    private var isApplied: Boolean = false
    private var isPurchased: Boolean = false
    private lateinit var themeData: ThemeData
    private var purchaseDialog: SimpleDialog? = null
    private var themePreviewDialog: ThemePreviewDialog? = null
    private var deleteReviewDialog: SimpleDialog? = null
    private var reportReviewDialog: SimpleDialog? = null
    private var loginDialog: SimpleDialog? = null
    private var giftTutorialDialog: GiftTutorialDialog? = null
    private var reviewRatingDialog: ReviewRatingDialog? = null
    private var applyDialog: SimpleDialog? = null
    private var isReacted: Boolean? = null
    private var reviewId: String? = null
    private var selectedReactionType: ThemeReactionType? = null
    private var isReactionRequested: Boolean = false
    private var isReviewRequested: Boolean = false
    private var errorDialog: ErrorDialog? = null

    private val myThemeDelegate = MyThemeDelegateImpl()
    private val myThemeRepository: RealmMyThemeRepository by lazy {
        RealmMyThemeRepository(
            autoDisposable().compositeDisposable(),
            this
        )
    }

    val appPref: ApplicationPreference by lazy { ApplicationPreference.getInstance(this) }

    private val settingPref: SettingPreference by lazy { SettingPreference.getInstance(this) }
    private val tutorialPref by lazy { TutorialPreference.getInstance(this) }
    /**
     * Lazy because applicationContext is not available while the activity is being constructed.
     * The preference lookups above defer for the same reason.
     */
    private val inputMethodManager by lazy {
        applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private val reviewItems: ArrayList<Any> = ArrayList()

    // 4 is the data-binding variable id the list items are bound to
    private val themeInfoAdapter: LastAdapter by lazy { LastAdapter(reviewItems, 4) }
    private val imageRequestManager: RequestManager by lazy { Glide.with(this@ThemeInfoActivity) }
    private val shareBalloon by lazy {
        createBalloon(this) {
            c(8)
            q(BalloonSizeSpec.WRAP)
            i(BalloonSizeSpec.WRAP)
            m(8)
            n(4)
            j(8)
            h(0)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            f(8f)
            setTextResource(R.string.theme_info_share_balloon)
            o(android.R.color.white)
            x = true
            d(R.color.balloon_background)
            setBalloonAnimation(BalloonAnimation.FADE)
            // Self-assignment; leaves the builder's value unchanged
            N = N
            g(false)
            l(object : OnBalloonClickListener {
                override fun onBalloonClick(view: View) {
                    // Calling the lazy property from inside its own initializer is fine here,
                    // because the click can only arrive after initialization has finished.
                    shareBalloon.dismiss()
                }
            })
        }
    }

    private val giftBalloon by lazy {
        createBalloon(this) {
            c(8)
            q(BalloonSizeSpec.WRAP)
            i(BalloonSizeSpec.WRAP)
            m(8)
            n(4)
            j(8)
            k(2)
            h(0)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            f(8f)
            setTextResource(R.string.theme_info_gift_balloon)
            o(android.R.color.white)
            x = true
            d(R.color.balloon_background)
            setBalloonAnimation(BalloonAnimation.FADE)
            // Self-assignment; leaves the builder's value unchanged
            N = N
            g(false)
            l(object : OnBalloonClickListener {
                override fun onBalloonClick(view: View) {
                    giftBalloon.dismiss()
                }
            })
        }
    }

    private val requestGiftBalloon: Balloon by lazy {
        createBalloon(this) {
            c(8)
            q(BalloonSizeSpec.WRAP)
            i(BalloonSizeSpec.WRAP)
            m(8)
            n(4)
            j(8)
            k(2)
            h(0)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            f(8f)
            setTextResource(R.string.request_gift_balloon)
            o(android.R.color.white)
            x = true
            d(R.color.balloon_background)
            setBalloonAnimation(BalloonAnimation.FADE)
            // Self-assignment; leaves the builder's value unchanged
            N = N
            g(false)
            l(object : OnBalloonClickListener {
                override fun onBalloonClick(view: View) {
                    requestGiftBalloon.dismiss()
                }
            })
        }
    }
    private var balloonAnchorView: View? = null
    private var themeCardView: View? = null

    private var pendingUpdateCount = 0
    private var pendingText: String = ""
    private var giftBalloonShown: Boolean = false
    /**
     * Captured once, when the activity is constructed. Later changes to the current theme are not
     * reflected here.
     */
    private var themeName: String = PlayApplication.currentTheme().themeName

    private var listPosition: Int = 0
    private val MAX_ITEMS = 20

    private var isDownloadRequested: Boolean = true

    /**
     * Intent extras are read lazily, since the intent is not set at construction. A missing extra
     * reads as false.
     */
    private val isFromPmenu by lazy { intent.getBooleanExtra("fromPMenu", false) }
    /**
     * Banner width in dp, from the window width minus the left and right system-bar insets on API
     * 30+, or the full display width on older releases. For example, 1080 px at density 2.75 gives
     * 392 dp, and the ad is sized for 360 dp after the 32 dp margin.
     */
    private val mAdSize by lazy {
        val adWidthPixels: Int
        val activity = this
        adWidthPixels = if (Build.VERSION.SDK_INT >= 30) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }

        // Uses the system-wide density rather than the activity's resources, so the px-to-dp step
        // ignores any per-activity configuration override.
        val density = Resources.getSystem().displayMetrics.density
        // toInt truncates, so a fractional dp width always rounds down and the banner never
        // exceeds the available width.
        val adWidth = (adWidthPixels / density).toInt()

        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth - 32)
    }
    private val adView by lazy {
        val adView = AdView(this)
        // Test users get a separate ad unit id. The unit id and size are both set before the view
        // is first returned.
        adView.adUnitId =
            if (UserUtil.isAdmin()) "ca-app-pub-3940256099942544/6300978111" else "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adView.setAdSize(mAdSize)
        adView
    }
    private val blinkAnim by lazy { AnimationUtils.loadAnimation(this, R.anim.anim_blink) }

    private val reportReasonClientList by lazy {
        listOf(
            getString(R.string.theme_info_report_review_reason1),
            getString(R.string.theme_info_report_review_reason2),
            getString(R.string.theme_info_report_review_reason3),
            getString(R.string.theme_info_report_review_reason4),
            getString(R.string.theme_info_report_review_reason5),
            getString(R.string.theme_info_report_review_reason6),
            getString(R.string.theme_info_report_review_reason7)
        )
    }
    /**
     * Index-aligned with reportReasonClientList: the reason at position n in the client list is
     * sent as the code at position n here. Both lists must keep the same length and order.
     */
    private val reportReasonServerList by lazy { listOf("1", "2", "3", "4", "5", "6", "7") }

    /**
     * Lowercase names for reaction types. A type with no entry here yields null on lookup.
     */
    private val reactionTypeNames: Map<ThemeReactionType, String> = mapOf(
        ThemeReactionType.GOOD to "good",
        ThemeReactionType.WANT to "want",
        ThemeReactionType.CHEER to "cheer",
        ThemeReactionType.HEART to "heart"
    )

    private val activityRootView: View? by lazy { findViewById<View>(R.id.root) }
    /**
     * Runs on every layout pass of the tree it is attached to. When the input method stops
     * accepting text, focus is cleared from the root so no field stays focused with the keyboard
     * gone. It does nothing if R.id.root is absent.
     */
    private val keyboardOpenListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            if (!inputMethodManager.isAcceptingText) activityRootView?.clearFocus()
        }
    }
    private val reviewManager by lazy { ReviewManagerFactory.create(this) }
    private val blinkAnimation by lazy { AnimationUtils.loadAnimation(this, R.anim.anim_blink) }

    private val keywordList = ArrayList<String>()
    private val credentialPref = CredentialPreference.getInstance()
    private var isFirstResume: Boolean = true
    private val balloonOnApply by lazy { intent.getBooleanExtra("balloon", false) }
}
