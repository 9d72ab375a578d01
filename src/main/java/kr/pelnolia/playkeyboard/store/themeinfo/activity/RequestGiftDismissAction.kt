/*
 * Stateless callback that only dismisses the given SimpleGiftDialog when invoked, with nothing
 * else.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog

internal object RequestGiftDismissAction : (SimpleGiftDialog) -> Unit {

    override fun invoke(dialog: SimpleGiftDialog) {
        dialog.dismiss()
    }

}
