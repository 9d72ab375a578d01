package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * Adds the device's own phone number and accounts as autotexts (collectContacts), then closes
 * the dialog.
 */
class AutotextConfirmListener(
    private val fragment: SettingAutotextFragment
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        fragment.collectContacts()
        dialog.dismiss()
    }
}
