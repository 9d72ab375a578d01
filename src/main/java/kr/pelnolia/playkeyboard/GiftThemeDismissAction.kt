/*
 * Dismiss handler for a SimpleGiftDialog that only closes the dialog.
 */
package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog

object GiftThemeDismissAction : (SimpleGiftDialog) -> Unit {
    override fun invoke(dlg: SimpleGiftDialog) {
        dlg.dismiss()
    }
}
