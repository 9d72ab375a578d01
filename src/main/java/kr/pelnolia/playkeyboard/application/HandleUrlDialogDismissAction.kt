/*
 * Closes the dialog passed to it, then finishes the WebViewProcessActivity given at construction.
 */
package kr.pelnolia.playkeyboard.application

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class HandleUrlDialogDismissAction(
        private val activity: WebViewProcessActivity
) : (SimpleDialog) -> Unit {

    override fun invoke(simpleDialog: SimpleDialog) {
        simpleDialog.dismiss()
        activity.finish()
    }
}
