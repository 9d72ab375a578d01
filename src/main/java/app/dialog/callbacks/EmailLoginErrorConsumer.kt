/*
 * Handles a failed email login stream by logging the throwable and showing a non-cancelable error
 * dialog in the login dialog's context.
 */
package app.dialog.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.EmailLoginDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

internal class EmailLoginErrorConsumer(private val fragment: EmailLoginDialog) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        logger.log(it)
        ErrorDialog.getInstance(this.fragment.requireContext()).setCancelable(false).show()
    }
}
