/*
 * Error handler for a theme purchase stream that stores a network ErrorDialog on the
 * ThemeBuyDialog and logs the throwable.
 */
package app.dialog.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog

class ThemeBuyNetworkErrorConsumer(private val themeBuyDialog: ThemeBuyDialog) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val dialog = themeBuyDialog
        // requireContext() needs the dialog to still be attached to a context, or it throws.
        dialog.errorDialog = ErrorDialog.getInstance(dialog.requireContext()).setNetworkError(false)
        logger.log(t)
    }
}
