package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * Deletes the autotext at index, then closes the dialog.
 */
class AutotextItemConfirmListener(
    private val fragment: SettingAutotextFragment,
    private val index: Int
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        fragment.deleteAutoText(index)
        dialog.dismiss()
    }
}
