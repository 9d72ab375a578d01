/*
 * Handles the delete-review response. An HTTP 200 clears hideReviewField, logs the deletion,
 * toasts a message, removes the user's review row, and reloads and redraws the review list. Any
 * other code shows the message parsed from the error body in the activity's error dialog.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.keyboardsdk.util.Toaster
import retrofit2.Response

/**
 * 리뷰 삭제 consumer
 */
internal class ReviewDeleteConsumer(
        private val activity: ThemeInfoActivity
) : Consumer<Any> {
    override fun accept(response: Any) {
        response as Response<Void?>

        // Only exactly 200 counts as success, so any other 2xx code takes the error branch.
        if (response.raw().code() == 200) {
            activity.hideReviewField = false
            analyst.logEvent("user_review_delete",
                    mapOf("theme_id" to activity.themeData.themeId))
            val message = activity.getString(R.string.theme_info_delete_review_message)
            Toaster.toast(activity, message)

            // The user's own review is taken to be the first review row, the slot where
            // ReviewActionConsumer places it.
            val index = activity.reviewItems.indexOfFirst { it is ReviewViewModel }
            activity.reviewItems.removeAt(index)
            ThemeInfoActivity.updateReviewFields(activity)
            activity.loadReviews(false)
            activity.refreshReviewList()
        } else {
            val errorDialog = ErrorDialog.getInstance(activity)
            val errorResponse = RxNetworkHelper
                    .parseErrorResponse(response.errorBody())
            activity.errorDialog = errorDialog.setContent(errorResponse?.message)
            activity.errorDialog!!.show()
        }
    }
}
