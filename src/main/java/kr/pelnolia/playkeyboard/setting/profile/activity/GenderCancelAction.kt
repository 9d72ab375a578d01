/*
 * Stateless callback that closes the SimpleDialog passed to it and does nothing else.
 */
package kr.pelnolia.playkeyboard.setting.profile.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

object GenderCancelAction : (SimpleDialog) -> Unit {
	override fun invoke(p1: SimpleDialog) {
		p1.dismiss()
	}
}
