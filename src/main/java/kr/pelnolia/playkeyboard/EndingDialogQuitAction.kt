/*
 * Quit handler for the ending dialog that dismisses the dialog and then finishes the activity.
 */
package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class EndingDialogQuitAction(
    private val activity: MainActivity
) : (SimpleDialog) -> Unit {

    override fun invoke(simpleDialog: SimpleDialog) {
        simpleDialog.dismiss()
        activity.finish()
    }
}
