package app.charge.dialog.listeners

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.FreeChargeRewardDialog

/**
 * Keeps the review flow's ReviewInfo on the dialog when the request succeeded; otherwise the
 * dialog's reviewInfo keeps its previous value.
 */
class ReviewTaskCompleteListener(private val dialog: FreeChargeRewardDialog) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            dialog.reviewInfo = task.result
        }
    }
}
