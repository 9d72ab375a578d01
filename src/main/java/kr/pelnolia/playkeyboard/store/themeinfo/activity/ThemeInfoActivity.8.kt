package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.Intent
import android.view.MenuItem
import android.view.View
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.play.core.review.ReviewInfo
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.GiftTutorialDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ShareBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleReactionCompleteDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.KeywordPreviewBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ThemePreviewDialog
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Theme detail screen. MyThemeDelegate calls go to a MyThemeDelegateImpl, and the activity also
 * listens to the review and free-use bottom sheets.
 */
class ThemeInfoActivity :
    BaseBindActivity<ActivityThemeInfoBinding>(),
    MyThemeDelegate by MyThemeDelegateImpl(),
    ReviewBottomSheetDialog.ReviewBottomSheetListener,
    FreeUseBottomSheetDialog.FreeUseBottomSheetListener {
    companion object

    var shareDialog: SimpleDialog? = null
    lateinit var giftSuccessDialog: SimpleDialog
    var reactionCompleteDialog: SimpleReactionCompleteDialog? = null
    var startTime: Long = 0L

    var shareBottomSheet: ShareBottomSheetDialog? = null
    var freeUseBottomSheet: FreeUseBottomSheetDialog? = null

    var isBalloonShowing = false
    var reviewRatingDialog: ReviewRatingDialog? = null
    var noticeDialog: SimpleDialog? = null
    var errorDialog: SimpleDialog? = null

    lateinit var themeData: ThemeData
    var simpleDialog: SimpleDialog? = null
    var confirmDialog: SimpleDialog? = null
    var fileExists = false
    var themePreviewDialog: ThemePreviewDialog? = null
    var keywordPreviewSheet: KeywordPreviewBottomSheet? = null

    var alertDialog: SimpleDialog? = null

    var blockUserDialog: SimpleDialog? = null
    var giftTutorialDialog: GiftTutorialDialog? = null
    var giftCode: String? = null

    var interstitialAd2: InterstitialAd? = null

    var reviewInfo: ReviewInfo? = null

    var reviewBottomSheet: ReviewBottomSheetDialog? = null

    var hasPendingAction: Boolean = false

    var giftDialog: SimpleGiftDialog? = null

    var hasAdLoaded = false

    val backStack = ArrayList<String>()

    var expiredDate: String? = null

    /**
     * Dismiss every held dialog so none is left attached to a destroyed window.
     */
    override fun onDestroy() {
        super.onDestroy()

        simpleDialog?.dismiss()

        confirmDialog?.dismiss()

        alertDialog?.dismiss()

        themePreviewDialog?.dialog?.dismiss()

        blockUserDialog?.dismiss()

        giftDialog?.dismiss()

        giftSuccessDialog.dismiss()

        giftTutorialDialog?.dismiss()

        shareDialog?.dismiss()

        reactionCompleteDialog?.dismiss()

        reviewRatingDialog?.dismiss()

        noticeDialog?.dismiss()

        errorDialog?.dismiss()

        // The current screen is cleared only when this activity is destroyed.
        PlayApplication.appState().currentScreen = ""
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // This instance always finishes, so a new intent closes the screen even when no
        // replacement is started below.
        finish()

        // Nothing to reopen while the current theme has not been loaded yet
        if (!::themeData.isInitialized) {
            return
        }

        overridePendingTransition(
            R.anim.fragment_fade_enter,
            R.anim.fade_out
        )

        val newIntent = Intent(this, ThemeInfoActivity::class.java).apply {
            // Assigning flags replaces any existing ones before SINGLE_TOP is added.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // A new intent without a "_id" string extra throws here, after finish() has already
            // been called.
            val id = intent?.extras?.getString("_id") ?: throw Exception("no id detected. Provide id")
            putExtra("_id", id)

            // apply mutates the activity's own backStack and returns it, so the current theme id
            // is appended to this list itself.
            val newStack = backStack.apply { add(themeData.themeId) }

            putStringArrayListExtra("backStack", newStack)
            // The same startTime is carried into each reopened screen.
            putExtra("startTime", startTime)
        }

        startActivity(newIntent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_home) {
            startActivity(
                Intent(applicationContext, MainActivity::class.java)
                    .putExtra("fcm_event", "store")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The layout listener is registered only between onResume and onPause, and these two calls
     * must stay paired.
     */
    override fun onPause() {
        super.onPause()
        activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // The comment field gets focus on resume only once an ad has loaded.
        if (hasAdLoaded) {
            binding.editComment.focusEditTextDelayed()
        }
    }

    override fun onStart() {
        super.onStart()
        glideRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        glideRequestManager.onStop()

        shareBottomSheet?.A()

        keywordPreviewSheet?.A()

        reviewBottomSheet?.A()

        freeUseBottomSheet?.A()
    }

    /**
     * Analytics are logged only when a view is passed, so a call with null just moves focus.
     */
    fun onReviewFieldClicked(v: View?) {

        v?.let {

            analyst.logEvent("user_theme_info_review_field_click", mapOf<String, Any>("theme_id" to themeData.themeId))

        }

        if (hasPendingAction) {

            binding.etTestZone.focusEditTextDelayed()

        } else {

            binding.editComment.focusEditTextDelayed()

        }

        // Prefetch the in-app review info so the review flow can be launched later
        if (reviewInfo == null && isDownloadedOrApplied() && !hasPendingAction) {

            // A failed request leaves reviewInfo null, so the next click retries it.
            reviewManager.requestReviewFlow().a { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                }
            }

        }
    }

    /**
     * The login request code encodes the position: position 2 gives 21.
     */
    fun reportReview(reviewId: String, position: Int) {

        // The dialog callbacks overwrite these, and the report button reads their latest values.
        // Option indices from reportReasonList are looked up in reportReasonServerList by the same
        // index.
        var reason = reportReasonServerList[0]

        var memo = ""

        // The request code carries the review position
        if (UserUtil.requireLoginForResult(this, (position * 10) + 1)) {

            val builder = SimpleDialog.Builder(this)
            builder.setTitle(R.string.mytheme_action_report_theme)
            builder.setOptions(
                options = reportReasonList,
                defaultOption = 0,
                optionCallback = { index, _ ->
                    reason = reportReasonServerList[index]
                }
            )
            builder.setInput(
                inputPlaceholder = getString(R.string.theme_info_report_review_notice),
                inputCallback = { _, text ->

                    memo = text ?: ""
                }
            )
            builder.setLeftButton(
                text = R.string.popup_close,
                dismissAfter = false,
                buttonCallback = {}
            )
            builder.setRightButton(
                text = R.string.mytheme_action_report_theme,
                dismissAfterCall = true,
                buttonCallback = {

                    reportReviewHelper(reviewId, reason, memo)
                }
            )
            // Kept in a field so onDestroy can dismiss it.
            confirmDialog = builder.build()
            confirmDialog!!.show(true)
        }
    }

    /**
     * After a purchase, the price layout is refreshed before the theme is updated. giftCode may be
     * null.
     */
    fun showBuyDialog() {
        val purchaseDialog = ThemeBuyDialog.newInstance(
            themeName = themeData.name,
            themePrice = themeData.price,
            themeId = themeData.themeId,
            checkCode = true,
            code = giftCode
        ) {

            initThemePriceLayout()

            updateTheme()
        }

        supportFragmentManager.let {

            purchaseDialog.show(it, "theme_buy_dialog")

        }
    }

    fun onBuyClicked() {
        // A gem count equal to the price is enough to buy directly.
        if (UserUtil.userProfile.gemCount >= themeData.price) {

            showBuyDialog()

        } else {

            showChargeGemAndBuyDialog()

        }
    }

}
