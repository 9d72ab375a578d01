/*
 * Dialog callback that dismisses the given SimpleDialog and then finishes the WebViewActivity it
 * holds.
 */
package kr.pelnolia.playkeyboard.application

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class WebViewHandleUrlDialogAction(private val activity: WebViewActivity) : (SimpleDialog) -> Unit {
    override fun invoke(simpleDialog: SimpleDialog) {
        with(simpleDialog) {
            dismiss()
            activity.finish()
        }
    }
}
