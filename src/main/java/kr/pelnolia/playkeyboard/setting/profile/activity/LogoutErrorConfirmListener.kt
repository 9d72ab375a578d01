package kr.pelnolia.playkeyboard.setting.profile.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog

/**
 * Goes on past the unfinished-purchase warning: closes it and shows the usual logout prompt.
 */
class LogoutErrorConfirmListener(private val activity: EditProfileActivity) : (SimpleErrorDialog) -> Unit {
    override fun invoke(dialog: SimpleErrorDialog) {
        dialog.dismiss()
        activity.logoutDialog?.show(true)
    }
}
