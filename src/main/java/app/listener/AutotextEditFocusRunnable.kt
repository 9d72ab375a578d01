/*
 * Focuses the edit dialog's text field, puts the cursor at its end and asks for the soft keyboard
 * on it.
 */
package app.listener

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAutotextFragment

internal class AutotextEditFocusRunnable(private val fragment: SettingAutotextFragment) : Runnable {
    override fun run() {
        // Does nothing when the dialog or its layout is null.
        fragment.editDialog?.layout?.run {
            findViewById<EditText>(R.id.edittext)?.apply {
                requestFocus()
                setSelection(text.length)
                fragment.inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
