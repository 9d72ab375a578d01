package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class ErrorLogConsumer(
        private val activity: ThemeInfoActivity
) : Consumer<Any> {
    /**
     * Handles only Throwable. The error is logged first, then the network error dialog is kept in
     * errorDialog and shown.
     */
    override fun accept(t: Any) {
        t as Throwable

        logger.log(t)
        ErrorDialog.getInstance(activity).setNetworkError(false)
                .also { activity.errorDialog = it }
                .show()
    }
}
