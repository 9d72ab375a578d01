/*
 * Closes the password dialog; its listener gets no call.
 */
package app.ui.sync.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncPasswordDialog

class PasswordDialogDismissListener(private val dialog: SettingSyncPasswordDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
