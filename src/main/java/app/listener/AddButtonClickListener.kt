/*
 * Opens a two-button confirmation dialog for adding an autotext entry when the add button is
 * clicked. Cancel closes it through DismissDialogAction. The primary add button hands control to
 * AutotextConfirmListener, which receives the same fragment.
 */
package app.listener

import android.view.View

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.AutotextConfirmListener
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAutotextFragment

class AddButtonClickListener(
    private val fragment: SettingAutotextFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        val confirmDialog = SimpleDialog.Builder(context)
            .apply {
                setTitle(R.string.add)
                setMessage(R.string.dialog_autotext_add_message)
                setLeftButton(R.string.cancel, primary = false, listener = DismissDialogAction)
                setRightButton(R.string.add, primary = true, listener = AutotextConfirmListener(fragment))
            }
            .build()
        // The dialog is stored on the fragment before it is shown, so the fragment holds a
        // reference to the open dialog.
        fragment.confirmDialog = confirmDialog
        confirmDialog.show()
    }
}
