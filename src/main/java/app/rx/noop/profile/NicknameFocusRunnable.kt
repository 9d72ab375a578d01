/*
 * Moves focus into the name field of the activity's nickname dialog and asks the input method to
 * show the keyboard for it; with no dialog open it does nothing.
 */
package app.rx.noop.profile

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity

class NicknameFocusRunnable(private val activity: MyInfoActivity) : Runnable {
    override fun run() {
        val nicknameDialog = activity.nicknameDialog
        if (nicknameDialog != null) {
            // Focus comes first because showSoftInput acts on the view that holds focus.
            nicknameDialog.layout.findViewById<EditText>(R.id.et_input_dialog_name).requestFocus()
            val inputMethodManager = nicknameDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(nicknameDialog.layout.findViewById<EditText>(R.id.et_input_dialog_name), InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
