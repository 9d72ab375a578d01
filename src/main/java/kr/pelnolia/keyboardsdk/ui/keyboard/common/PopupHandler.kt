/*
 * Handler that closes the key preview popup when it gets a message whose what equals HIDE. It
 * ignores other messages, and its hide method does nothing.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.common

import android.os.Handler
import android.os.Message
import kr.pelnolia.keyboardsdk.ui.keyboard.popup.KeyPreviewPopup2

class PopupHandler(val popupWindow: KeyPreviewPopup2) : Handler() {

    companion object {
        const val HIDE = 500
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            HIDE -> popupWindow.close()
        }
    }

    fun hide() {
    }
}
