/*
 * Puts focus on the password field and asks the input method manager to show the soft keyboard for
 * it.
 */
package app.ui.sync.listeners

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncPasswordDialog

class ShowPasswordKeyboardRunnable(
    private val dialog: SettingSyncPasswordDialog
) : Runnable {
    override fun run() {
        // The !! throws if the view or the field is missing, so this must run while the dialog's
        // view exists.
        dialog.view?.findViewById<EditText>(R.id.et_password)!!.requestFocus()
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        dialog.imm.showSoftInput(
            dialog.view?.findViewById(R.id.et_password),
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
