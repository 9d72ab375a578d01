package app.ui.sync.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncPasswordDialog

class PasswordFocusChangeListener(private val dialog: SettingSyncPasswordDialog) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Acts only on losing focus; isPasswordFocused is set true before updateStatus runs.
        if (!hasFocus) {
            dialog.isPasswordFocused = true
            dialog.updateStatus()
        }
    }
}
