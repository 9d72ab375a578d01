/*
 * Focuses the edit dialog's input field and asks the input method manager to show the soft
 * keyboard for that field.
 */
package app.listener

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAutotextFragment

internal class AutotextShowKeyboardRunnable(private val fragment: SettingAutotextFragment) : Runnable {
    override fun run() {
        fragment.editDialog?.layout?.run {
            findViewById<EditText>(R.id.et_input)?.requestFocus()
        }
        // Looks the field up again, outside the null-checked block above.
        fragment.inputMethodManager.showSoftInput(fragment.editDialog?.layout?.findViewById<EditText>(R.id.et_input), InputMethodManager.SHOW_IMPLICIT)
    }
}
