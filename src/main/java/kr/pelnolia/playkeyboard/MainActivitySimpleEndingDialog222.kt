package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

object MainActivitySimpleEndingDialog222 : (SimpleDialog) -> Unit {
    /**
     * Closes the ending dialog only. Unlike MainActivitySimpleEndingDialog221, the activity keeps
     * running.
     */
    override fun invoke(simpleDialog: SimpleDialog) {
        simpleDialog.dismiss()
    }
}
