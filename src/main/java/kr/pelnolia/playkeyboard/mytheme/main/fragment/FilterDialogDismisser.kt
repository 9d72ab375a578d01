/*
 * A stateless callback that closes the given dialog without saving or applying anything.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog

object FilterDialogDismisser : (MyThemeDialog) -> Unit {
    override fun invoke(dialog: MyThemeDialog) = dialog.dismiss()
}
