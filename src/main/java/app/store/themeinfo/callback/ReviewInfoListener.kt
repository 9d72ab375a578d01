/*
 * Completion listener for a Play review-info request that copies a successful result onto the
 * activity's reviewInfo property.
 */
package app.store.themeinfo.callback

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ReviewInfoListener(private val activity: ThemeInfoActivity) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        // A failed task stores nothing, so reviewInfo keeps whatever value it already held.
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            activity.run {
                reviewInfo = task.result
            }
        }
    }
}
