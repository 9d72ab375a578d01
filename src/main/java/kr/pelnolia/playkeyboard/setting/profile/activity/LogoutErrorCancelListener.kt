package kr.pelnolia.playkeyboard.setting.profile.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog

/**
 * Stays logged in: closes the unfinished-purchase warning.
 */
object LogoutErrorCancelListener : (SimpleErrorDialog) -> Unit {
    override fun invoke(dialog: SimpleErrorDialog) {
        dialog.dismiss()
    }
}
