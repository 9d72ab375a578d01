/*
 * Rx error handler that logs the throwable through logger, then keeps a network-error dialog in
 * errorDialog4 and shows it, leaving the loading flag unchanged, unlike EventInfoErrorConsumer.
 */
package app.eventinfo.rx

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

class EventInfoLogErrorConsumer(private val activity: EventInfoActivity): Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        logger.log(error)
        val dialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog4 = dialog
        dialog.show()
    }
}
