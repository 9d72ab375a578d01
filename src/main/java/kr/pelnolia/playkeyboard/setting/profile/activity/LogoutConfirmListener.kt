package kr.pelnolia.playkeyboard.setting.profile.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Confirms logging out: closes the prompt and logs the user out.
 */
class LogoutConfirmListener(private val activity: EditProfileActivity) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        dialog.dismiss()
        UserUtil.logout(activity, activity.disposables)
    }
}
