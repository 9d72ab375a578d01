package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.google.firebase.messaging.FcmExecutors
import com.skydoves.balloon.Balloon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.KeywordPreviewBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ThemePreviewDialog
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

class ThemeInfoActivity :
    BaseBindActivity<ActivityThemeInfoBinding>(),
    MyThemeDelegate by MyThemeDelegateImpl(),
    ReviewBottomSheetDialog.ReviewBottomSheetListener,
    FreeUseBottomSheetDialog.FreeUseBottomSheetListener {

    val credentialPreference = CredentialPreference(this)

    val tagList = ArrayList<String>()

    lateinit var targetIntent: Intent
    var expiredDate: String? = null
    var isBalloonShowing = false
    lateinit var themeData: ThemeData

    var code: String? = null
    var type: ThemeReactionType? = null
    var isThemeLoaded = false

    var reviewBottomSheet: ReviewBottomSheetDialog? = null
    var errorDialog: ErrorDialog? = null
    var themePreviewDialog: ThemePreviewDialog? = null
    var keywordPreviewBottomSheet: KeywordPreviewBottomSheet? = null

    var applyThemeDialog: SimpleGiftDialog? = null
    var confirmDialog: SimpleDialog? = null
    var noticeDialog: SimpleDialog? = null
    var alertDialog: SimpleDialog? = null
    var messageDialog: SimpleDialog? = null

    fun showChargeGemAndBuyDialog() {
        val userProfile = UserUtil.userProfile
        // The third argument is the shortfall. A theme priced 500 with 200 points passes 300.
        CashChargeDialog.newInstance(
            themeData.themeId,
            true,
            themeData.price - userProfile.point,
            themeData.lang,
            code
        ) { i: Int ->
            if (i == 0) {
                if (UserUtil.isLoggedIn()) {
                    UserUtil.fetchUserProfile(disposables.i())
                        .subscribe({ downloadTheme() }, {})
                        .also {
                            FcmExecutors.m(it, disposables)
                        }
                }
            }
        }.apply {
            // Dismissing the charge dialog also starts the download, with no profile refresh.
            onDismissButtonListener = {
                downloadTheme()
            }
        }.y(supportFragmentManager, "cash_charge_dialog")
    }

    fun showGiftBalloon() {
        if (giftBalloon.isShowing) {
            return
        }

        if (binding.fabGift.visibility != View.VISIBLE) {
            return
        }

        // The gift balloon is shown only while this tutorial flag is still set.
        if (!tutorialPreference.needToThemeGiftBalloonPopup) {
            return
        }

        Balloon.z(giftBalloon, binding.fabGift, 0, 0, 6)
    }

    fun showNewUserGiftBalloon() {
        if (giftBalloon.isShowing) {
            return
        }

        if (isBalloonShowing) {
            return
        }

        if (!UserUtil.isLoggedIn()) {
            return
        }

        if (binding.divider.visibility == View.VISIBLE) {
            return
        }

        if (binding.fabGift.visibility != View.VISIBLE) {
            return
        }

        // This balloon and the one in showGiftBalloon depend on the opposite value of
        // needToThemeGiftBalloonPopup, so at most one of them qualifies at a time.
        if (tutorialPreference.needToThemeGiftBalloonPopup) {
            return
        }

        val userProfile = UserUtil.userProfile
        // No balloon if the user can already afford the theme.
        if (userProfile.point >= themeData.price) {
            return
        }

        // No balloon if a purchase's productName matches this themeId.
        if (userProfile.buyList.any { it.productName == themeData.themeId }) {
            return
        }

        // This is set before showing and never cleared here, so the balloon appears at most once
        // per activity instance.
        isBalloonShowing = true

        Balloon.z(giftBalloon2, binding.fabGift, 0, 0, 6)
    }

    fun openThemeOrCustomize() {
        if (themeData.isLiveTheme) {
            Intent(this, CustomLiveThemeActivity::class.java).apply {
                putExtra("themeId", themeData.themeId)
                // A price of 0 marks the theme as free for the customizer.
                putExtra("isThemeFree", themeData.price == 0)
                putExtra("expiredDate", expiredDate)
                putExtra("openKeyboard", true)
            }.also {
                startActivity(it)
            }
        } else {
            // Non-live themes go through the review handler with a null argument.
            onReviewFieldClicked(null)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshReviewList() {
        // Posting defers the full refresh to the recycler view's message queue instead of running
        // it inside the current callback.
        binding.recyclerView.post {
            reviewAdapter.notifyDataSetChanged()
        }
    }

    fun registerReview(shouldLog: Boolean) {
        if (shouldLog) {
            // Click events are logged before the login gate, so attempts by logged-out users are
            // counted too.
            analyst.logEvent("user_theme_info_review_register_click", mapOf("theme_id" to themeData.themeId))

            if (!UserUtil.isLoggedIn()) {
                analyst.logEvent("user_theme_info_review_register_login")
            }
        }

        // If this returns false, the review is not submitted.
        if (!UserUtil.requireLoginForResult(this, 2)) {
            return
        }

        if (UserUtil.userProfile.isMarketingAgreed) {
            Toaster.toast(
                this,
                getString(R.string.admin_toast_message)
            )
        }

        binding.nameInput.text.toString().trim().also {
            // Length is checked after trimming. "  ab " becomes "ab", which is rejected.
            if (it.length < 3) {
                Toaster.toast(this, getString(R.string.theme_info_review_too_short))
                return
            }

            RxNetworkHelper.getClient().writeThemeReview(themeData.themeId, it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The input is cleared only on success. On failure the text stays and the
                        // error is only printed.
                        binding.nameInput.setText("")
                        refreshReviewList()
                    },
                    { throwable ->
                        throwable.printStackTrace()
                    }
                ).also {
                    FcmExecutors.m(it, disposables)
                }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_theme_info
    }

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

    companion object
}
