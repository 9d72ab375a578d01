/*
 * Function object that, given a SimpleDialog, dismisses it and then finishes the
 * ChannelIOWebViewActivity it holds.
 */
package kr.pelnolia.playkeyboard.application

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

internal class DismissDialogAndFinish(private val activity: ChannelIOWebViewActivity) : (SimpleDialog) -> Unit {
    override operator fun invoke(simpleDialog : SimpleDialog) {
        simpleDialog.dismiss()

        activity.finish()
    }
}
