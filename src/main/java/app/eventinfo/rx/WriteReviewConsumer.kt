/*
 * Applies the reply to a write-review request from EventInfoActivity. On 201 Created it logs
 * analytics and builds a ReviewViewModel from the returned data and the local user profile. It
 * inserts that model ahead of the existing reviews, refreshes the field, list and adapter, scrolls
 * to the new item and clears the input. A 400 shows the parsed error message as a short toast, and
 * any other status shows it in the activity's ErrorDialog.
 */
package app.eventinfo.rx

import android.widget.Toast
import io.reactivex.functions.Consumer
import java.net.HttpURLConnection
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ReviewBadge
import kr.pelnolia.playkeyboard.common.data.remote.repo.ReviewUser
import kr.pelnolia.playkeyboard.common.data.remote.repo.WriteReviewResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class WriteReviewConsumer(private val activity: EventInfoActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        val response = o as Response<*>
        when (response.raw().code()) {
            HttpURLConnection.HTTP_CREATED -> {
                /*
                 * Analytics Tracking
                 */
                val eventId = activity.intent.getStringExtra("eventId")
                analyst.logEvent("user_event_review_write", mapOf("item_id" to eventId))
                val user = UserUtil.userProfile
                val writeReviewResponse = response.body() as WriteReviewResponse
                val data = writeReviewResponse.data
                // The author fields come from UserUtil.userProfile rather than the response, with
                // an all-null ReviewBadge.
                val review = ReviewViewModel(data.isTop,
                        data._id,
                        data.content,
                        ReviewUser(user.deviceId,
                                user.isMarketingAgreed,
                                user.country,
                                user.nickname,
                                ReviewBadge(null, null, null, null)),
                        data.createdAt,
                        data.updatedAt,
                        data.hide,
                        data.isCreator)
                // Inserting at the first existing review puts the new one on top. For example,
                // items [header, info, review] give pos 2, and with no review present pos equals
                // size, so it is appended.
                var pos = activity.items.indexOfFirst { item -> item is ReviewViewModel }
                pos = if (pos == -1) activity.items.size else pos

                activity.hideReviewField = true
                activity.items.add(pos, review)
                activity.updateReviewField()
                activity.loadReviews(false)
                activity.refreshAdapter()
                // pos is the index the review was inserted at, so the scroll targets the new item.
                activity.binding.recycler.smoothScrollToPosition(pos)
                activity.binding.editComment.text.clear()
                activity.hideKeyboard()
            }
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // When the error body can't be parsed, the null result means no toast appears.
                RxNetworkHelper.parseErrorResponse(response.errorBody())?.let {
                    Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                activity.errorDialog4 = ErrorDialog.getInstance(activity).setContent(RxNetworkHelper.parseErrorResponse(response.errorBody())?.message)
                activity.errorDialog4?.show()
            }
        }
    }
}
