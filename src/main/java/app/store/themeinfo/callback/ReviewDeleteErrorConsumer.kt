package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class ReviewDeleteErrorConsumer(
        private val activity: ThemeInfoActivity
) : Consumer<Any> {
    /**
     * Handles only Throwable. The dialog is shown and kept in errorDialog first, then the error
     * is logged.
     */
    override fun accept(t: Any) {
        t as Throwable

        val errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog = errorDialog
        errorDialog.show()
        logger.log(t)
    }
}
