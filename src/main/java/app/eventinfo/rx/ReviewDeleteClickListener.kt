/*
 * Click handler for deleting a review. It logs a delete-click event. If the login check passes, it
 * opens a confirmation dialog that quotes the review's text. The confirm button hands the review
 * id to DeleteReviewConfirmAction, and the cancel button uses DeleteReviewDismissAction.
 */
package app.eventinfo.rx

import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.store.eventinfo.DeleteReviewConfirmAction
import kr.pelnolia.playkeyboard.store.eventinfo.DeleteReviewDismissAction
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.UserUtil

class ReviewDeleteClickListener(
    private val activity: EventInfoActivity,
    private val data: ReviewViewModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val eventId = activity.eventId
        analyst.logEvent("user_event_review_delete_click", mapOf("item_id" to eventId))

        // Destructuring takes the second and third components, which match the id and content
        // positions in the ReviewViewModel constructor calls in the consumers.
        val (_, reviewId, content) = data
        if (UserUtil.requireLogin(activity, false)) {
            activity.confirmDialog = SimpleDialog
                .Builder(activity)
                .setTitle(R.string.label_review_delete)
                .setMessage(String.format(activity.getString(R.string.theme_info_delete_review_dialog), content))
                .setLeftButton(R.string.label_cancel, false, DeleteReviewDismissAction)
                .setRightButton(R.string.label_review_delete, true, DeleteReviewConfirmAction(reviewId, activity))
                .build()
                .apply { show(true) }
        }
    }
}
