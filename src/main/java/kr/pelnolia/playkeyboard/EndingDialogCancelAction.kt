package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

object EndingDialogCancelAction : (SimpleDialog) -> Unit {
    /**
     * Closes the ending dialog only. Unlike EndingDialogQuitAction, the activity keeps
     * running.
     */
    override fun invoke(simpleDialog: SimpleDialog) {
        simpleDialog.dismiss()
    }
}
