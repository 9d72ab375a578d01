/*
 * Hands the keyboard-showing step to the activity's UI thread. The dialog must be attached, or
 * requireActivity throws.
 */
package app.ui.sync.listeners

import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncPasswordDialog

class PasswordFocusPostRunnable(private val dialog: SettingSyncPasswordDialog) : Runnable {
    override fun run() {
        dialog.requireActivity().runOnUiThread(ShowPasswordKeyboardRunnable(dialog))
    }
}
