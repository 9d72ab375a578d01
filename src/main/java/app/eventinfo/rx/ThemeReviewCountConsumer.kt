/*
 * Handles the review-count response. On success with data, it stores the count, writes it into the
 * first ReviewHeaderViewModel in activity.items and refreshes the adapter. When built with
 * isScrollTop, it then loads a page of event reviews using pageSize and reviewOffset and passes
 * the results to ReviewListLoadConsumer. EventInfoCompleteAction clears the loading flag when that
 * stream ends, whether it succeeds or fails. A failed response shows an error dialog with the
 * parsed server message.
 */
package app.eventinfo.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReviewCountResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewHeaderViewModel
import retrofit2.Response

class ThemeReviewCountConsumer(private val activity: EventInfoActivity,
                               private val isScrollTop: Boolean
): Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        if(response.isSuccessful){
            (response.body() as ThemeReviewCountResponse?)?.data?.let {
                activity.commentCount = it
                // find returns the first match or null, so when no header exists the count is
                // still stored but not displayed.
                val themeViewModel: ReviewHeaderViewModel? = activity.items.find { temp -> temp is ReviewHeaderViewModel } as? ReviewHeaderViewModel
                themeViewModel?.reviewQuantity = activity.commentCount.toString()
                activity.refreshAdapter()
                if(isScrollTop){
                    val disposable = RxNetworkHelper.getClient().getEventReviews(activity.eventId, activity.pageSize, activity.reviewOffset)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(EventInfoCompleteAction(activity))
                        .subscribe(ReviewListLoadConsumer(activity), EventInfoErrorConsumer(activity))
                    activity.autoDisposable.add(disposable)
                }
            }
        } else {
            val dialog = ErrorDialog.getInstance(activity)
                .setContent(RxNetworkHelper.parseErrorResponse(response.errorBody())?.message)
            activity.errorDialog4 = dialog
            dialog.show()
        }
    }
}
