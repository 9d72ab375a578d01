/*
 * Callback object that closes the SimpleDialog passed to it, nothing more.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

object DismissSimpleDialog : (SimpleDialog) -> Unit {
    override fun invoke(simpleDialog: SimpleDialog) {
        simpleDialog.dismiss()
    }
}
