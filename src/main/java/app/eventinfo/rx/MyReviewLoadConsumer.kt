/*
 * Handles the response for the user's own review of this event. On success it adds that review, if
 * present, to the activity's items, refreshes the review field and starts loading the other
 * reviews. On failure it shows an error dialog with the server's message.
 */
package app.eventinfo.rx

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.SpecificThemeMyReview
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import retrofit2.Response

class MyReviewLoadConsumer(private val activity: EventInfoActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        if (response.isSuccessful) {
            (response.body() as SpecificThemeMyReview?)
                ?.data
                ?.let {
                    activity.items.add(
                        ReviewViewModel(
                            it.isTop,
                            it._id,
                            it.content,
                            it.user,
                            it.createdAt,
                            it.updatedAt,
                            it.hide,
                            it.isCreator
                        )
                    )
                    // A review already exists, so hideReviewField is set; EventInfoViewLogAction
                    // reports this flag as is_reviewed.
                    activity.hideReviewField = true
                }
            // These two calls run on every successful response, even when the body or its data is
            // null.
            activity.updateReviewField()
            activity.loadReviews(true)
        } else {
            activity.errorDialog4 = ErrorDialog.getInstance(activity)
                .setContent(RxNetworkHelper.parseErrorResponse(response.errorBody())?.message)
                .apply { show() }
        }
    }
}
