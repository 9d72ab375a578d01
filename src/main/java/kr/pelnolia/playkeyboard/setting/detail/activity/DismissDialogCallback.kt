/*
 * Closes the SimpleDialog it is given; any other argument makes the cast throw.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

object DismissDialogCallback : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        (dialog as SimpleDialog).dismiss()
    }
}
