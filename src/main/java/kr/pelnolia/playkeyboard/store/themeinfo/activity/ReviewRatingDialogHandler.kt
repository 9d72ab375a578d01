/*
 * Replaces the rating dialog with a confirmation dialog that asks the user to rate the app. Cancel
 * only dismisses it, and confirm hands off to ReviewRatingRateHandler.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog

/** 리뷰 평점 다이얼로그 닫기 + 리뷰 요청 확인 다이얼로그 표시 */
class ReviewRatingDialogHandler(private val activity: ThemeInfoActivity) : (ReviewRatingDialog) -> Unit {
    override fun invoke(dialog: ReviewRatingDialog) {
        val builder = SimpleDialog.Builder(activity)
        builder.setMessage(R.string.theme_review_want_rating_request_msg)
        builder.setLeftButton(
            R.string.theme_review_want_rating_request_cancel_btn_txt,
            false,
            ReviewDialogDismissHandler
        )
        builder.setRightButton(
            R.string.theme_review_want_rating_request_submit_btn_txt,
            true,
            ReviewRatingRateHandler(activity)
        )
        // Stored on the activity, replacing any earlier notice dialog, before it is shown.
        activity.noticeDialog = builder.build()
        activity.noticeDialog?.show(true)
        // The rating dialog is closed only after the new dialog is shown.
        dialog.dismissDialog()
    }
}
