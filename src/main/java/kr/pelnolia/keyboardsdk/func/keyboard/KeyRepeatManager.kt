/*
 * Repeats a held key: after delayBeforeRepeat a start message schedules the first repeat, and each
 * repeat calls onKey and then reposts itself until cancelRepeat removes both message kinds.
 */
package kr.pelnolia.keyboardsdk.func.keyboard

import android.os.Handler
import android.os.Message
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView

class KeyRepeatManager(val keyboardActionListener: KeyboardBaseView.KeyboardActionListener): Handler() {
    companion object {
        const val MSG_START_REPEAT = 0
        const val MSG_REPEAT = 1
    }

    var delayBeforeRepeat: Long = 400
    var repeatInterval: Long = 50

    fun startRepeat(primaryCode: Int) {
        sendMessageDelayed(obtainMessage(MSG_START_REPEAT, primaryCode), delayBeforeRepeat)
    }

    fun cancelRepeat() {
        removeMessages(MSG_START_REPEAT)
        removeMessages(MSG_REPEAT)
    }

    override fun handleMessage(msg: Message) {
        when(msg.what) {
            MSG_START_REPEAT -> {
                // The start message sends no key itself, so with the defaults the first onKey
                // comes at 400 + 50 = 450 ms, then every 50 ms.
                sendMessageDelayed(obtainMessage(MSG_REPEAT, msg.obj as Int), repeatInterval)
            }
            MSG_REPEAT -> {
                keyboardActionListener.onKey(msg.obj as Int, 0, 0)
                sendMessageDelayed(obtainMessage(MSG_REPEAT, msg.obj as Int), repeatInterval)
            }
        }
    }
}
