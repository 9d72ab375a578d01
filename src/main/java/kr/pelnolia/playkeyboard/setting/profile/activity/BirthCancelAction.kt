/*
 * Stateless callback that only closes the SimpleDialog it is given.
 */
package kr.pelnolia.playkeyboard.setting.profile.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

object BirthCancelAction : (SimpleDialog) -> Unit {
	override fun invoke(dialog: SimpleDialog) {
		dialog.dismiss()
	}
}
