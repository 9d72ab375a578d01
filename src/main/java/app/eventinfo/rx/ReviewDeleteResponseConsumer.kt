/*
 * Handles the review-delete response. On HTTP 200 it clears hideReviewField, logs the deletion,
 * shows a confirmation toast, removes the user's review from the items and reloads reviews. Any
 * other code shows an error dialog with the server's message.
 */
package app.eventinfo.rx

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.keyboardsdk.util.Toaster
import retrofit2.Response

class ReviewDeleteResponseConsumer(private val activity: EventInfoActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val res = t as Response<*>
        if (res.raw().code() == 200) {
            activity.hideReviewField = false
            val id = activity.eventId
            analyst.logEvent("user_event_review_delete", mapOf("item_id" to id))

            Toaster.toast(activity, activity.getString(R.string.theme_info_delete_review_message))

            // MyReviewLoadConsumer adds the user's own review before calling loadReviews, so the
            // first ReviewViewModel in items is removed as that review.
            val textPosition = activity.items.indexOfFirst { it is ReviewViewModel }
            activity.items.removeAt(textPosition)
            activity.updateReviewField()

            activity.loadReviews(false)
            activity.refreshAdapter()
        } else {
            activity.errorDialog4 = ErrorDialog.getInstance(activity)
                .setContent(RxNetworkHelper.parseErrorResponse(res.errorBody())?.message)
                .apply { show() }
        }
    }
}
