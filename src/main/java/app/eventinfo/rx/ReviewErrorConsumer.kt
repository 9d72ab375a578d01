/*
 * Shows the activity's ErrorDialog with setNetworkError(false) when a review request errors,
 * stores it in errorDialog4, and prints the throwable's stack trace after showing it.
 */
package app.eventinfo.rx

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

class ReviewErrorConsumer(private val activity: EventInfoActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        val t = o as Throwable
        activity.errorDialog4 = ErrorDialog.getInstance(activity)
                .setNetworkError(false).apply {
                    show()
                    (t as java.lang.Throwable).printStackTrace()
                }
    }
}
