/*
 * Shows the soft keyboard for one EditText through the activity's input method manager, passing no
 * flags when run.
 */
package app.store.themeinfo.callback

import android.widget.EditText
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class OpenKeyboardRunnable(
        private val activity: ThemeInfoActivity,
        private val editText: EditText) : Runnable {

    override fun run() {
        activity.inputMethodManager.showSoftInput(editText, 0)
    }
}
