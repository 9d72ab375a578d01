/*
 * Handles a click to delete a review on the theme info screen. Each click logs an analytics event,
 * then, if the user passes the login check, builds a confirmation dialog with cancel on the left
 * and delete on the right. The dialog's message is a string resource formatted with the review's
 * content. The delete button's listener receives the review id and the activity, and the dialog is
 * stored on the activity and shown.
 */
package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.DeleteReviewListener
import kr.pelnolia.playkeyboard.store.themeinfo.activity.SimpleDialogDismissListener
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.UserUtil

class ReviewDeleteClickListener internal constructor(private val themeInfoActivity: ThemeInfoActivity,
                                                     private val reviewViewModel: ReviewViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        val themeId = themeInfoActivity.themeData.themeId
        // The click is logged before the login check, so it is recorded even when requireLogin
        // returns false.
        analyst.logEvent("user_theme_info_review_delete_click", mapOf("theme_id" to themeId))
        val reviewId = reviewViewModel._id
        val content = reviewViewModel.content
        if (!UserUtil.requireLogin(themeInfoActivity, false)) return
        val builder = SimpleDialog.Builder(themeInfoActivity)
        builder.setTitle(R.string.btn_delete)
        val format = themeInfoActivity.getString(R.string.theme_info_delete_review_dialog)
        // The review content fills the format placeholders, so the dialog quotes the review that
        // is about to be deleted.
        val message = String.format(format, content)
        builder.setMessage(message)
        builder.setLeftButton(R.string.cancel, false, SimpleDialogDismissListener())
        builder.setRightButton(R.string.btn_delete, true, DeleteReviewListener(reviewId, themeInfoActivity))
        themeInfoActivity.simpleDialog = builder.build()
        themeInfoActivity.simpleDialog!!.show(true)
    }
}
