/*
 * Handles the reply to posting a review. A 201 logs analytics and builds a ReviewViewModel from
 * the response plus the local user profile. That item is inserted ahead of the first existing
 * review, and the review UI is then refreshed, scrolled to it, cleared of input and the keyboard
 * hidden. A 400 shows the server's message as a toast, and any other code opens an ErrorDialog.
 */
package app.store.themeinfo.callback

import android.widget.Toast
import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ReviewBadge
import kr.pelnolia.playkeyboard.common.data.remote.repo.ReviewUser
import kr.pelnolia.playkeyboard.common.data.remote.repo.WriteReviewResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response
import java.net.HttpURLConnection

class ReviewWriteConsumer(
		private val activity: ThemeInfoActivity,
) : Consumer<Any> {

	override fun accept(t: Any) {
		val it = t as Response<*>
		when(it.raw().code()) {
			HttpURLConnection.HTTP_CREATED -> {
				analyst.logEvent("user_review_write", CommonHelpers.singletonStringMap("theme_id", activity.themeData.themeId))
				val user: UserProfileModel = UserUtil.userProfile
				// The non-null assertion throws if a 201 arrives without a body.
				val wrapper = (it.body()!! as WriteReviewResponse).data
				// Author fields come from the local profile rather than the response, with a badge
				// whose fields are all null.
				val item = ReviewViewModel(wrapper.isTop, wrapper._id, wrapper.content, ReviewUser(user.deviceId, user.isMarketingAgreed, user.country, user.nickname, ReviewBadge(null, null, null, null)), wrapper.createdAt, wrapper.updatedAt, wrapper.hide, wrapper.isCreator)
				// Example: items [reaction, review, review] give index 1; with no reviews the new
				// item is appended at index size.
				var index = activity.reviewItems.indexOfFirst { it1 -> it1 is ReviewViewModel }
				if(index == -1) {
					index = activity.reviewItems.size
				}
				// The flag is set before updateReviewFields runs so that call sees the updated
				// value.
				activity.hideReviewField = true
				activity.reviewItems.add(index, item)
				ThemeInfoActivity.updateReviewFields(activity)
				activity.loadReviews(false)
				activity.refreshReviewList()
				activity.binding.recycler.smoothScrollToPosition(index)
				//  정상적으로 서버에 등록되었으므로 리뷰 입력창 비우기
				activity.binding.editComment.text.clear()
				activity.hideKeyboard()
			}
			HttpURLConnection.HTTP_BAD_REQUEST -> {
				val error = RxNetworkHelper.parseErrorResponse(it.errorBody())
				// A 400 without a parseable error body is ignored silently.
				if(error != null) {
					Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
				}
			}
			else -> {
				activity.errorDialog = ErrorDialog.getInstance(activity)
						.setContent(RxNetworkHelper.parseErrorResponse(it.errorBody())?.message)
				activity.errorDialog!!.show()
			}
		}
	}
}
