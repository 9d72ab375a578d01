/*
 * Focuses the edit dialog's text field, puts the cursor at the end and asks for the soft keyboard.
 */
package app.mytheme.live.motion.listeners

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.LiveThemeMotionKeywordEditBottomSheet

class MotionKeywordInputFocusRunnable(private val bottomSheet: LiveThemeMotionKeywordEditBottomSheet) :
    Runnable {
    override fun run() {
        // Nothing happens if either the sheet's edit dialog or its et_input field is missing.
        if (bottomSheet.editDialog != null) {
            val inputTV =
                bottomSheet.editDialog!!.layout?.findViewById<EditText>(R.id.et_input)
            if (inputTV != null) {
                inputTV.requestFocus()
                // The cursor goes to index length, which is after the last character.
                inputTV.setSelection(inputTV.text.length)
                bottomSheet.inputMethodManager.showSoftInput(inputTV, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

}
