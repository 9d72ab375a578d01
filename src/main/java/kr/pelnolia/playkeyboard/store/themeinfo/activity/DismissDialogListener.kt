/*
 * Stateless shared callback that dismisses any SimpleDialog passed to it.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

object DismissDialogListener : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        dialog.dismiss()
    }
}
