/*
 * Handles the review count response for the theme info screen. It stores the count on the activity
 * and writes it, formatted, into the first ReviewHeaderViewModel. When fetch is true, it also
 * requests a page of reviews at the activity's current reviewOffset. Results of that request go to
 * ThemeReviewLoadConsumer or ThemeLoadErrorConsumer, and ClearPendingFlagAction runs when the
 * request ends either way. A failed count response clears isLoadingBottom and shows a server error
 * dialog with the HTTP status code.
 */
package app.store.themeinfo.callback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReviewCountResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewHeaderViewModel
import retrofit2.Response

class ReviewCountConsumer(val activity: ThemeInfoActivity, val fetch: Boolean) : Consumer<Any> {
    override fun accept(o: Any) {
        val response = o as Response<ThemeReviewCountResponse>
        activity.let {
            if (response.isSuccessful) {
                // A successful response must carry a body, and the count is read from its data
                // field.
                it.reviewCount = response.body()!!.data
                it.reviewItems.filterIsInstance<ReviewHeaderViewModel>()
                        .firstOrNull()
                        ?.reviewQuantity = it.getString(R.string.format_price, it.reviewCount)

                if (fetch) {
                    val disposable = RxNetworkHelper.getClient()
                        .getThemeReviews(it.themeData.themeId, it.MAX_ITEMS, it.reviewOffset)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(ClearPendingFlagAction(it))
                        .subscribe(
                            ThemeReviewLoadConsumer(activity),
                            ThemeLoadErrorConsumer(activity)
                        )
                    // The page request is registered in autoDisposable along with the activity's
                    // other subscriptions.
                    it.autoDisposable.add(disposable)
                }
                // isLoadingBottom is cleared on both success and failure, so every count
                // response releases it.
                activity.isLoadingBottom = false
                // This runs without waiting for the review page, so the refreshed list shows the
                // count from this response alone.
                it.refreshReviewList()
            } else {
                it.isLoadingBottom = false
                it.errorDialog = ErrorDialog.getInstance(it).setServerError(response.raw().code(), false)
                it.errorDialog!!.show()
            }
        }
    }
}
