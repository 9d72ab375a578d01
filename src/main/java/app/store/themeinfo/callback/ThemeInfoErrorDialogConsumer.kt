/*
 * Error handler for theme info Rx streams that builds a network error dialog, stores it in the
 * activity's errorDialog and logs the throwable. It does not show the dialog.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ThemeInfoErrorDialogConsumer(
    private val activity: ThemeInfoActivity
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        logger.log(e)
    }
}
