/*
 * Function object that dismisses whichever SimpleDialog it is invoked with.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

object DismissDialog : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        dialog.dismiss()
    }
}
