package kr.pelnolia.playkeyboard.setting.profile.activity

import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditNicknameDialog

/**
 * Stateless callback for the nickname dialog that only closes the dialog it receives, sending no
 * update.
 */
object NicknameDismissAction : (ProfileEditNicknameDialog) -> Unit {
	override fun invoke(p1: ProfileEditNicknameDialog) {
		p1.dismiss()
	}
}
