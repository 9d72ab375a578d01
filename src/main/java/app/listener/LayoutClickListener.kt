/*
 * Asks for confirmation before removing a keyboard layout from the language settings list. A click
 * builds a two-button dialog that names the row, keeps it in the fragment and shows it. The right
 * button hands the layout and fragment to DeleteConfirmListener, and the left one uses
 * DismissDialogAction.
 */
package app.listener

import android.view.View

import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.DeleteConfirmListener
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingLanguageFragment
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel

internal class LayoutClickListener(
        private val fragment: SettingLanguageFragment,
        private val listItem: DragAndDropViewModel,
        private val keyboardLayoutItem: KeyboardLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With one layout or fewer the click does nothing, so the last layout cannot be removed
        // from here.
        if (fragment.layoutCount > 1)
            SimpleDialog.Builder(fragment.requireContext()).apply {
                setTitle(R.string.setting_keyboard_language_dialog_remove_keyboard_language_remove)
                // The row's title fills the format string of the delete message.
                setMessage(String.format(fragment.getString(R.string.setting_lanuage_delete_message), listItem.title))
                setLeftButton(R.string.general_keyboard_dialog_reset_cancel, false, DismissDialogAction)
                setRightButton(R.string.setting_keyboard_language_dialog_remove_keyboard_language_remove, true, DeleteConfirmListener(keyboardLayoutItem, fragment))
            }.build().also {
                fragment.dialog = it
                it.show(true)
            }
    }
}
