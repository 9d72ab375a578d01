package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class ThrowableDialogConsumer(
        private val activity: ThemeInfoActivity
) : Consumer<Any> {
    /**
     * Handles only Throwable. The network error dialog is shown and kept in errorDialog before
     * the error is logged.
     */
    override fun accept(response: Any) {
        response as Throwable

        val errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog = errorDialog
        errorDialog.show()
        logger.log(response)
    }
}
