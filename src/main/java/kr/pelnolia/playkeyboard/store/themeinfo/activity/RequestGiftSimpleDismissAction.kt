/*
 * Stateless callback that only dismisses the given SimpleDialog when it is invoked, nothing more.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

internal object RequestGiftSimpleDismissAction : (SimpleDialog) -> Unit {

    override fun invoke(dialog: SimpleDialog) {
        dialog.dismiss()
    }

}
