package app.ui.sync.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncPasswordDialog

class PasswordFocusChangeListener(private val dialog: SettingSyncPasswordDialog) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Acts only on losing focus; passwordFocusLost is set true before updateStatus runs.
        if (!hasFocus) {
            dialog.passwordFocusLost = true
            dialog.updateStatus()
        }
    }
}
