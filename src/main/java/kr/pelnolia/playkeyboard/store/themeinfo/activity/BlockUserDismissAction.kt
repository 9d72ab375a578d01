/*
 * Stateless dialog callback that only dismisses the SimpleDialog passed to it.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

internal object BlockUserDismissAction : (SimpleDialog) -> Unit {
    override fun invoke(simpleDialog: SimpleDialog) {
        simpleDialog.dismiss()
    }
}
