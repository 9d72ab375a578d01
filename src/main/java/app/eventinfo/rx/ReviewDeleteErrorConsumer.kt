/*
 * Error handler for a failed review delete: it stores and shows a network-error dialog on the
 * activity and prints the throwable's stack trace.
 */
package app.eventinfo.rx

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

class ReviewDeleteErrorConsumer(private val activity: EventInfoActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val err = t as Throwable
        activity.errorDialog4 = ErrorDialog.getInstance(activity)
            .setNetworkError(false)
            .apply { show() }
        (err as java.lang.Throwable).printStackTrace()
    }
}
