/*
 * Callback contract through which a publisher hands an observer the service, the chosen toolbox
 * key and the current keyboard view.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey

interface Observer {
    fun update(
        service: PlayKeyboardService,
        key: ToolBoxKey,
        currentKeyboardView: MainKeyboardView
    )
}
