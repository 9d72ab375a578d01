/*
 * Completion listener for the in-app review info request. On success it stores the ReviewInfo on
 * the AttendanceStampDialog, where AttendanceResponseConsumer later launches the review flow; on
 * failure reviewInfo is left unchanged.
 */
package app.charge.dialog.listeners

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.AttendanceStampDialog

class ReviewTaskListener constructor(val dialog : AttendanceStampDialog) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task : Task<ReviewInfo>) {
        dialog.apply {
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                reviewInfo = task.result as ReviewInfo
            }
        }
    }
}
