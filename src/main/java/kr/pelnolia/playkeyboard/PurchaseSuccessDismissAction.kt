package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * Handler that only dismisses the SimpleDialog it is given.
 */
object PurchaseSuccessDismissAction : (SimpleDialog) -> Unit {
    override fun invoke(dlg: SimpleDialog) {
        dlg.dismiss()
    }
}
