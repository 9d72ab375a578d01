/*
 * Confirm callback that starts the "child" profile updates, closes the dialog and opens the gender
 * picker. The profile comes from UserUtil and is read when the callback runs.
 */
package kr.pelnolia.playkeyboard.setting.profile.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.util.UserUtil

class GenderConfirmAction(
	private val activity: MyInfoActivity
) : (SimpleDialog) -> Unit {
	override fun invoke(p1: SimpleDialog) {
		activity.fetchProfiles()
		p1.dismiss()
		activity.showGenderDialog(UserUtil.userProfile)
	}
}
