/*
 * Dialog callback that only closes the dialog and leaves the theme in place.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog

class DeleteThemeDismiss : (MyThemeDialog) -> Unit {
    override fun invoke(thisDialog: MyThemeDialog) {
        thisDialog.dismiss()
    }
}
