/*
 * Watches layout passes and treats the keyboard as open when the content root is more than 200dp
 * shorter than the window root. While it is open, the review list gives way to the banner or the
 * empty layout, chosen by hideReviewField; once it closes, both go and the list returns. Gem
 * themes with a price also swap the add button for gift balloons. keyboardWasVisible carries state
 * between passes, so the admin toast fires only on opening, and an ad shown earlier triggers the
 * review rating dialog once.
 */
package app.store.themeinfo.callback

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import store.themeinfo.dialog.listeners.ReviewRatingChangeListener
import store.themeinfo.dialog.listeners.ReviewRatingDismissListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ReviewRatingDialogHandler
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * 키보드 레이아웃을 감지해서 UI 작업 수행합니다. 산만 주의
 */
internal class KeyboardLayoutListener(
        private val activity: ThemeInfoActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Keyboard state from the previous layout pass. It starts false, so a keyboard already up at
     * the first pass counts as just opened.
     */
    private var keyboardWasVisible = false

    /**
     * Runs on every layout pass, so the balloons below repeat on each pass while the keyboard
     * is up. The admin toast shows once each time the keyboard opens.
     */
    override fun onGlobalLayout() {
        // The height the content root loses to the keyboard. Example: a window root of 2000px
        // and a content root of 1200px give 800px.
        val keyboardHeight = (activity.binding.root.rootView.height - activity.binding.root.height).toFloat()
        val keyboardVisible = keyboardHeight > CalculateUtils.dp2px(200F)
        activity.isBalloonShowing = keyboardVisible
        // True only on the pass where the state flips from hidden to shown. It must be read before
        // keyboardWasVisible is overwritten on the next line.
        val keyboardJustOpened = keyboardVisible && !keyboardWasVisible
        keyboardWasVisible = keyboardVisible
        if (keyboardVisible) {
            activity.binding.listLayout.visibility = View.GONE

            //관리자 계정인 경우에 안내 메세지를 보여줍니다
            if (UserUtil.isAdmin() && keyboardJustOpened) {
                val adminMessage = activity.getString(R.string.admin_toast_message)
                Toaster.toast(activity, adminMessage)
            }

            if (activity.hideReviewField) {
                activity.binding.bannerLayout.visibility = View.GONE
                activity.binding.emptyLayout.visibility = View.VISIBLE
            } else {
                activity.binding.bannerLayout.visibility = View.VISIBLE
                activity.binding.emptyLayout.visibility = View.GONE
            }

            //젬으로 적용가능하고 가격이 0이 아닌 테마에 대해서
            val themeData = themeDataOrNull()
            // Balloons and hiding of the add button apply only to gem-paid themes with a nonzero
            // price. A theme not loaded yet is skipped.
            if (themeData != null && themeData.paymentType == PaymentType.GEM && themeData.price != 0) {
                activity.giftBalloon.showAlignTop(activity.binding.fabGift)
                activity.giftBalloon2.showAlignTop(activity.binding.fabGift)
                activity.binding.addFab.visibility = View.GONE
            }
        } else {
            activity.binding.bannerLayout.visibility = View.GONE
            activity.binding.emptyLayout.visibility = View.GONE
            activity.binding.listLayout.visibility = View.VISIBLE

            val themeData = themeDataOrNull()
            // Same check as the open branch. Here the add button returns, and the activity's own
            // balloon methods run instead of showAlignTop.
            if (themeData != null && themeData.paymentType == PaymentType.GEM && themeData.price != 0) {
                activity.binding.addFab.visibility = View.VISIBLE
                activity.showGiftBalloon()
                activity.showNewUserGiftBalloon()
            }
        }
        // isBalloonShowing was just set from keyboardVisible, so this runs only on a keyboard-up
        // pass after an ad. Clearing isAdShown first keeps later passes from opening a second
        // dialog.
        if (activity.isBalloonShowing && activity.isAdShown) {
            activity.isAdShown = false
            // A missing preference counts as true, so the dialog shows unless the flag was stored
            // as false.
            val isNeedToReview = activity.applicationPreference.prefs
                    .getBoolean("isNeedToReviewWhenThemeFreeUse", true)
            if (isNeedToReview) {
                val builder: ReviewRatingDialog.Builder = ReviewRatingDialog.Builder(activity)
                builder.listener = ReviewRatingDialogHandler(activity)
                val dialog = ReviewRatingDialog(builder.context)
                val ratingChangeListener = ReviewRatingChangeListener(
                        dialog,
                        builder
                )
                val layout = dialog.layout
                val ratingBar = layout.findViewById<RatingBar>(R.id.rating)
                ratingBar.setOnRatingBarChangeListener(ratingChangeListener)

                activity.reviewRatingDialog = dialog
                val parent = layout.parent
                // The layout may still hang under a parent from an earlier use. It is detached
                // before the builder shows it, because an Android view can have only one parent.
                if (parent != null) (parent as ViewGroup).removeView(layout)
                val alert: AlertDialog = dialog.builder.show()

                // Asserts that the shown dialog has a window, then fixes it at 350dp wide with
                // content height.
                val window = alert.window!!
                // 투명 배경
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(
                        CalculateUtils.dp2px(350f).toInt(),
                        WindowManager.LayoutParams.WRAP_CONTENT
                )
                alert.setOnDismissListener(ReviewRatingDismissListener(dialog))

                alert.setCancelable(false)
                alert.setCanceledOnTouchOutside(false)
                dialog.dialog = alert
            }
        }
    }

    // themeData 는 lateinit 이므로 아직 받아오지 않았으면 null 로 취급합니다
    private fun themeDataOrNull(): ThemeData? = try {
        activity.themeData
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
}
