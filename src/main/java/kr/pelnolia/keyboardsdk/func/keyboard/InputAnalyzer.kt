/*
 * Passes up to the 16 characters before the cursor to the live theme manager on each typed
 * character, unless enabled is false.
 */
package kr.pelnolia.keyboardsdk.func.keyboard

import android.view.inputmethod.InputConnection
import kr.pelnolia.keyboardsdk.PlayKeyboardService

class InputAnalyzer(val service: PlayKeyboardService) {
    val TAG = "InputAnalyzer"
    var enabled = true
    private var ic: InputConnection? = null

    fun onKeyChar(ic: InputConnection) {
        // The connection is stored even when analysis is disabled.
        this.ic = ic
        if(!enabled) {
            return
        }

        val text = ic.getTextBeforeCursor(16, 0)
        text ?: return

        service.aiLiveThemeManager.animateFromText(text.toString())
    }
}
