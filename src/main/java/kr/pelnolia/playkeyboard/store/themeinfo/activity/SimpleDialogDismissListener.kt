/*
 * Dialog callback that only dismisses the SimpleDialog passed to it and does nothing else.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class SimpleDialogDismissListener : (SimpleDialog) -> Unit {

    override operator fun invoke(simpleDialog: SimpleDialog) {
        simpleDialog.dismiss()
    }
}
