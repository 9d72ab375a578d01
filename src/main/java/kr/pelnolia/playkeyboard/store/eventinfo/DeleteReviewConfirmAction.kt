/*
 * Handles the confirm button of the review delete dialog: it sends the delete request on an IO
 * thread and hands the response or error to the activity's consumers on the main thread, tying the
 * subscription to the activity's autoDisposable.
 */
package kr.pelnolia.playkeyboard.store.eventinfo

import app.eventinfo.rx.ReviewDeleteErrorConsumer
import app.eventinfo.rx.ReviewDeleteResponseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class DeleteReviewConfirmAction(private val reviewId: String, private val activity: EventInfoActivity) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        val disposable = RxNetworkHelper.getClient().deleteEventReview(reviewId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReviewDeleteResponseConsumer(activity), ReviewDeleteErrorConsumer(activity))
        activity.autoDisposable.add(disposable)
        // The dialog is closed right after subscribing, so it closes without waiting for the
        // server's reply.
        dialog.dismiss()
    }
}
