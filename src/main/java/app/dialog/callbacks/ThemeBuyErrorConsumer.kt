/*
 * Handles a theme purchase error. It stores a non-cancelable error dialog on the theme buy dialog
 * and logs the throwable.
 */
package app.dialog.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog

internal class ThemeBuyErrorConsumer(private val dialog: ThemeBuyDialog) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // The error dialog is only created and assigned here; nothing in this method shows it.
        dialog.errorDialog =
            ErrorDialog.getInstance(this.dialog.requireContext()).setCancelable(false)
        logger.log(it)
    }
}
