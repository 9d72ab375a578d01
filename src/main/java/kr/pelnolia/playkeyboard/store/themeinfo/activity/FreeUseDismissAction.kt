/*
 * Stateless dialog callback whose one step is dismissing the given SimpleDialog.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

internal object FreeUseDismissAction : (SimpleDialog) -> Unit {

    override fun invoke(dialog: SimpleDialog) {
        dialog.dismiss()
    }

}
