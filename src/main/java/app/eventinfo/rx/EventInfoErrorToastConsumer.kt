package app.eventinfo.rx

import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

/**
 * Stores the network-error dialog in errorDialog4 but hands it to CommonHelpers.showErrorDialog
 * instead of showing it here.
 */
class EventInfoErrorToastConsumer(private val activity: EventInfoActivity): Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        val dialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog4 = dialog
        CommonHelpers.showErrorDialog(dialog, error)
    }
}
