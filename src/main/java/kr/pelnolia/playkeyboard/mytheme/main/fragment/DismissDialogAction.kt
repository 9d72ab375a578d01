/*
 * Dialog callback that closes the given dialog and does nothing else.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog

class DismissDialogAction : (MyThemeDialog) -> Unit {
    override fun invoke(thisDialog: MyThemeDialog) {
        thisDialog.dismiss()
    }
}
