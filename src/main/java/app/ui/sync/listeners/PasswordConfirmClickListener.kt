/*
 * On each confirm tap, updates the password dialog's status first so that passwordsMatch is
 * current, then acts on the dialog's mode.
 */
package app.ui.sync.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncPasswordDialog

class PasswordConfirmClickListener(private val dialog: SettingSyncPasswordDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.updateStatus()
        when (dialog.mode) {
            // Mode 100 reports and closes only when the passwords match; otherwise the dialog
            // stays open.
            100 -> {
                if (dialog.passwordsMatch) {
                    dialog.listener.onPasswordConfirmed(dialog.password)
                    dialog.dismiss()
                }
            }
            // Mode 101 reports the password but leaves the dialog open; any other mode does
            // nothing.
            101 -> {
                dialog.listener.onPasswordChanged(dialog.password)
            }
        }
    }
}
