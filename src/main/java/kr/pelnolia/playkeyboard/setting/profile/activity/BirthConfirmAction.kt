/*
 * Confirm callback for a SimpleDialog. It starts the asynchronous "child" birth and gender
 * updates, closes the dialog, and then opens the birth picker for the given profile. It does not
 * wait for the requests to finish.
 */
package kr.pelnolia.playkeyboard.setting.profile.activity

import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class BirthConfirmAction(
	private val activity: MyInfoActivity,
	private val userModel: UserProfileModel
) : (SimpleDialog) -> Unit {
	override fun invoke(dialog: SimpleDialog) {
		activity.fetchProfiles()
		dialog.dismiss()
		activity.showBirthDialog(userModel)
	}
}
