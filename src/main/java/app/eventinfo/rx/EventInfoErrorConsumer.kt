/*
 * Rx error handler that clears the activity's top-loading flag, then builds a network-error
 * dialog, keeps it in errorDialog4 and shows it, ignoring the error value itself.
 */
package app.eventinfo.rx

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

class EventInfoErrorConsumer(private val activity: EventInfoActivity): Consumer<Any> {
    override fun accept(t: Any) {
        activity.isLoadingTop = false
        activity.errorDialog4 = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog4!!.show()
    }

}
