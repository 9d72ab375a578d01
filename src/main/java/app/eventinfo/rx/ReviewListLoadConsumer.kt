/*
 * Consumes one page of reviews. On success it maps the response into ReviewViewModels and drops
 * the user's own review and reviews by blocked users. It then replaces the trailing loading footer
 * with the new items, advances the offset and refreshes the adapter. On failure it shows a
 * server-error dialog with the HTTP code.
 */
package app.eventinfo.rx

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReviewResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class ReviewListLoadConsumer(private val activity: EventInfoActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        if (response.isSuccessful) {
            val data = (response.body() as ThemeReviewResponse).data

            val visibleReviews = data.map {
                ReviewViewModel(it.isTop, it._id, it.content, it.user, it.createdAt, it.updatedAt, it.hide, it.isCreator)
            }

            val filteredReviews = visibleReviews.filter {
                // The user's own review is left out here because MyReviewLoadConsumer already
                // added it to the items.
                it.user._id != UserUtil.userProfile.deviceId
            }

            val firstIndex = activity.items.indexOfLast { it is LoadingFooterItem }
            if (firstIndex != -1) activity.items.removeAt(firstIndex)
            activity.items.addAll(filteredReviews.filter { !activity.credentialPreference.blockedUsers.contains(it.user._id) })
            // a full page means more reviews may follow, so the loading footer goes back
            if (activity.pageSize == visibleReviews.size) activity.items.add(LoadingFooterItem())

            // The offset grows by the unfiltered count. For example, pageSize 20 with 20 returned
            // and 3 filtered still moves the offset by 20 and restores the footer.
            activity.reviewOffset += visibleReviews.size

            // Skipped on the first bind; the value is the number of pages loaded, e.g. offset 40 /
            // pageSize 20 gives 2.
            if (!activity.isFirstBind)
                analyst.logEvent(
                    "user_event_review_scroll",
                    mapOf("item_id" to activity.eventId, "value" to activity.reviewOffset / activity.pageSize)
                )

            activity.refreshAdapter()
        } else {
            activity.errorDialog4 = ErrorDialog.getInstance(activity).setServerError(response.raw().code(), false).apply { show() }
        }
    }
}
