/*
 * Dialog callback that asks the network client to delete the review with reviewId and closes the
 * dialog. The result reaches ReviewDeleteConsumer or ReviewDeleteErrorConsumer.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity


import app.store.themeinfo.callback.ReviewDeleteErrorConsumer
import app.store.themeinfo.callback.ReviewDeleteConsumer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class DeleteReviewListener(private val reviewId: String, private val activity: ThemeInfoActivity) : (SimpleDialog) -> Unit {

    override operator fun invoke(dialog: SimpleDialog) {
        with(activity) {
            // The delete runs on Schedulers.io(), and both consumers are delivered on the main
            // thread.
            val disposable = RxNetworkHelper.getClient().deleteThemeReview(reviewId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReviewDeleteConsumer(activity), ReviewDeleteErrorConsumer(activity))
            // The subscription is stored in the activity's autoDisposable rather than dropped, so
            // it can be disposed with the activity's other subscriptions.
            autoDisposable.add(disposable)
            // The dialog closes right after subscribing and does not wait for the delete to
            // finish.
            dialog.dismiss()
        }
    }
}
