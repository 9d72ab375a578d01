/*
 * A single stateless SimpleDialog handler whose only effect is to close the dialog it receives.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

internal object DismissAction : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        dialog.dismiss()
    }
}
