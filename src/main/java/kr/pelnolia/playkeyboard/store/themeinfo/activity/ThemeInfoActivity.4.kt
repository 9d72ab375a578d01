package kr.pelnolia.playkeyboard.store.themeinfo.activity

import app.store.themeinfo.callback.ReactionResponseConsumer
import app.store.themeinfo.callback.RewardedAdListener
import app.store.themeinfo.callback.ThemeInfoErrorDialogConsumer2
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.gms.ads.rewarded.RewardedAd
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.GiftTutorialDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.UserUtil

class ThemeInfoActivity :
    BaseBindActivity<ActivityThemeInfoBinding>(), MyThemeDelegate,
    ReviewBottomSheetDialog.ReviewBottomSheetListener, FreeUseBottomSheetDialog.FreeUseBottomSheetListener {

    var rewardedAd: RewardedAd? = null

    lateinit var themeData: ThemeData

    var noticeDialog: SimpleDialog? = null

    var giftTutorialDialog: GiftTutorialDialog? = null

    var errorDialog6: SimpleDialog? = null

    // 로그인 사용자가 해당 테마를 구매했는지 여부
    var adBypassed: Boolean? = null

    val lastAdapter: LastAdapter by lazy {
        LastAdapter(ArrayList<Any>(), BR.item)
    }

    val tutorialPreference: TutorialPreference by lazy { TutorialPreference() }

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
     * Checks run in order and the first match wins: an applied theme is APPLIED even when logged
     * out or unbought. themeData must be set first, or reading it throws.
     */
    fun getThemeState(): ThemeState {
        val state = UserUtil.userProfile
        val currentUseThemeId = getSettingPreference().themeId
        val info = themeData

        // 해당 테마를 사용 중인 경우
        if (currentUseThemeId == info.themeId) {
            return ThemeState.APPLIED
        }
        // 로그인 되어있는 경우
        if (UserUtil.isLoggedIn()) {
            // Side effect: adBypassed is only written on the logged-in path, so elsewhere it stays
            // null or keeps its previous value.
            adBypassed = state.buyList.any { it.themeId == info.themeId }
            if (adBypassed as Boolean) {
                if (getSettingPreference().themeId != info.themeId) {
                    return if (KeyboardTheme.isDownloaded(info.themeId)) {
                        ThemeState.DOWNLOADED_BUT_NOT_APPLIED
                    } else {
                        ThemeState.NOT_DOWNLOADED
                    }
                }

                return when (info.paymentType) {
                    PaymentType.BRAND -> ThemeState.PARTICIPATE_DONE_BRAND

                    else -> ThemeState.APPLIED
                }
            } else {
                when (info.paymentType) {
                    PaymentType.LEVEL -> {
                        // Strict comparison: price 30 with level 30 gives ENOUGH_CANDY, and price
                        // 31 gives NOT_ENOUGH_CANDY.
                        return if (info.price > state.level) {
                            ThemeState.NOT_ENOUGH_CANDY
                        } else {
                            ThemeState.ENOUGH_CANDY
                        }
                    }

                    PaymentType.POINT -> {
                        // POINT themes compare price with points, not level. Price 100 with 100
                        // points is ENOUGH_GEM.
                        return if (info.price > state.point) {
                            ThemeState.NOT_ENOUGH_GEM
                        } else {
                            ThemeState.ENOUGH_GEM
                        }
                    }

                    else -> {
                    }
                }
            }
        } else if (MainActivity.myThemeIds.contains(info.themeId)) {
            // 로그아웃 상황에서 예전에 구매했던 테마인 경우
            return if (getSettingPreference().themeId != info.themeId) {
                if (KeyboardTheme.isDownloaded(info.themeId)) {
                    ThemeState.DOWNLOADED_BUT_NOT_APPLIED
                } else {
                    ThemeState.NOT_DOWNLOADED
                }
            } else {
                when (info.paymentType) {
                    PaymentType.BRAND -> ThemeState.PARTICIPATE_DONE_BRAND

                    else -> ThemeState.APPLIED
                }
            }

        } else if (info.paymentType != PaymentType.BRAND) {
            return ThemeState.NOT_LOGGED_IN
        }

        return ThemeState.PARTICIPATE_POSSIBLE_BRAND
    }

    override fun onClickFreeUseButton(f: () -> Unit) {
        val rewardedAdCallback = RewardedAdListener(this, f)
        // Copied to a local so the null check smart-casts. f reaches the listener only when an ad
        // is shown.
        val ad = rewardedAd
        if (ad == null) {
            // 광고가 준비되지 않은 경우 안내 다이얼로그 표시
            val builder = SimpleDialog.Builder(this)
            builder.setTitle(2131951974)
            builder.setMessage(2131952735)
            builder.setPositiveButton(kr.pelnolia.keyboardsdk.R.string.btn_close, false) { dialog -> dialog.dismiss() }
            noticeDialog = builder.build()
            noticeDialog!!.show(true)
        } else {
            ad.show(this, rewardedAdCallback)
        }
    }

    fun requestThemeInfo() {
        RxNetworkHelper.getClient()
            .getThemeReviewReactions(themeData.themeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ReactionResponseConsumer(this),
                ThemeInfoErrorDialogConsumer2(this),
            )
            .addTo(autoDisposable)
    }

    override fun onReport(review: ReviewViewModel, position: Int) {
        val reviewId = review.reviewId

        val themeId = themeData.themeId

        // The click event is always logged. The login event is logged in addition, and the report
        // is sent whether or not the user is logged in.
        analyst.logEvent("user_theme_info_review_report_click", mapOf("theme_id" to themeId))

        if (!UserUtil.isLoggedIn()) {
            analyst.logEvent("user_theme_info_review_report_login")
        }
        reportReview(reviewId, position)
    }
}
