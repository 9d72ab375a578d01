/*
 * Turns drag gestures into cursor movement by sending arrow-key down/up events through the
 * service. onScroll adds each scroll distance to moveX and moveY and converts the totals to whole
 * steps using the configured dimensions and speed. Each total is cleared only once it yields a
 * step, so slow drags add up over several calls. A nested Handler repeats one direction every
 * CURSOR_DRAG_DELAY milliseconds by reposting its own message, and reset clears both the totals
 * and any pending repeats.
 */
package kr.pelnolia.keyboardsdk.func.keyboard

import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.manager.BaseManager
import kr.pelnolia.keyboardsdk.manager.KeyFXManager

class DragManager(service: PlayKeyboardService) : BaseManager(service) {
    companion object {
        const val TAG = "DragManager"
        const val MSG_MOVE_LEFT = 100
        const val MSG_MOVE_RIGHT = 101
        const val MSG_MOVE_UP = 102
        const val MSG_MOVE_DOWN = 103
    }
    private var vibrationEnabled : Boolean = service.keyboardPreference.isKeyVibrationEnabled
    private var vibrationTime : Long = service.keyboardPreference.dragMovingVibrationTime.toLong()
    private var speed : Float = service.keyboardPreference.dragMovingSpeed

    private val CURSOR_MOVEMENT_DX = service.resources.getDimensionPixelSize(R.dimen.config_drag_x_distance)
    private val CURSOR_MOVEMENT_DY = service.resources.getDimensionPixelSize(R.dimen.config_drag_y_distance)
    private val CURSOR_MOVEMENT_DX_JOYSTICK = service.resources.getDimensionPixelSize(R.dimen.config_drag_x_joystick_distance)
    private val CURSOR_DRAG_DELAY = service.resources.getInteger(R.integer.config_delay_drag_cursor).toLong()

    internal var moveX = 0.0f
    internal var moveY = 0.0f

    var isScrolling = false

    private val handler = DragEventHandler(this)

    /**
     * Each handled message sends at most one arrow key and then reposts the same message, so a
     * direction keeps repeating until reset removes it.
     */
    class DragEventHandler(val manager: DragManager) : Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                MSG_MOVE_LEFT -> {
                    manager.service.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT)
                }
                MSG_MOVE_RIGHT -> {
                    manager.service.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT)
                }
                MSG_MOVE_UP -> {
                    // At the start or end of the text, UP or DOWN sends nothing, but the message
                    // is still reposted below.
                    if(!manager.isFirstOfText())
                        manager.service.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_UP)
                }
                MSG_MOVE_DOWN -> {
                    if(!manager.isLastOfText())
                        manager.service.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_DOWN)
                }
            }

            sendEmptyMessageDelayed(msg.what, manager.CURSOR_DRAG_DELAY)
        }
    }

    /**
     * Resolved on first use; the !! throws if the service has no KeyFXManager.
     */
    private val keyFX: KeyFXManager by lazy {
        service.getManager(KeyFXManager::class.java)!!
    }

    // Accumulated drag distance is turned into cursor steps; the number of steps is
    // limited by the text available on that side of the cursor.
    fun onScroll(down: MotionEvent, scroll: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        moveX += distanceX
        var x = moveX
        moveY += distanceY
        var y = moveY

        // The value is truncated toward zero. For example, moveX 45 with a 20-pixel step and speed
        // 1 gives dx 2, and the leftover fraction is lost when moveX is cleared.
        var dx = (x / CURSOR_MOVEMENT_DX * speed).toInt()
        var dy = (y / CURSOR_MOVEMENT_DY * speed).toInt()

        // This returns after the distance has been added, so movement made while there is no
        // connection carries into later calls.
        val ic = service.currentInputConnection ?: return false

        if(Math.abs(dy) > 0 && service.keyboardManager.isMovingYAxisAvailable) {
            moveY = 0.0f
            var y = Math.abs(dy)
            // Android scroll distances are positive when the finger moves up or left, so a
            // positive dy maps to UP and a positive dx maps to LEFT.
            val keyCode = if(dy > 0) KeyEvent.KEYCODE_DPAD_UP else KeyEvent.KEYCODE_DPAD_DOWN
            val text = if(dy > 0) ic.getTextBeforeCursor(y, 0) else ic.getTextAfterCursor(y, 0)
            // The step count is capped at the characters actually returned, and a null result
            // keeps the uncapped count. For example, dx 5 with only 3 characters before the cursor
            // sends 3 LEFT events.
            y = text?.length ?: y
            if(y > 0) {
                var count = 0
                do {
                    count++
                    service.sendDownUpKeyEvents(keyCode)
                } while (count < y)
            }
        }

        if(Math.abs(dx) > 0) {
            moveX = 0.0f
            var y = Math.abs(dx)
            val keyCode = if(dx > 0) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
            val text = if(dx > 0) ic.getTextBeforeCursor(y, 0) else ic.getTextAfterCursor(y, 0)
            y = text?.length ?: y
            // Guarded by y > 0, the do-while sends exactly y events.
            if(y > 0) {
                var count = 0
                do {
                    count++
                    service.sendDownUpKeyEvents(keyCode)
                } while (count < y)
            }
        }

        // The drag vibrates and is reported as consumed whenever either step count is nonzero.
        if (dx != 0 || dy != 0) {
            keyFX.vibrateDrag()
            isScrolling = true
            return true
        }
        return false
    }

    fun isFirstOfText(): Boolean {
        // A missing connection counts as being at the start, which stops UP repeats from sending
        // keys.
        val ic = service.currentInputConnection ?: return true
        val text = ic.getTextBeforeCursor(1, 0)
        return text == null || text.isEmpty()
    }

    fun isLastOfText(): Boolean {
        val ic = service.currentInputConnection ?: return true
        val text = ic.getTextAfterCursor(1, 0)
        return text == null || text.isEmpty()
    }

    /**
     * Values are reread from service.keyboardPreference; the pref argument is not used.
     */
    override fun onKeyboardConfigurationChanged(pref: SettingPreference) {
        vibrationEnabled = service.keyboardPreference.isKeyVibrationEnabled
        vibrationTime = service.keyboardPreference.dragMovingVibrationTime.toLong()
        speed = service.keyboardPreference.dragMovingSpeed
    }

    /**
     * Clears partial distance and cancels all four self-reposting directions; otherwise the
     * handler would keep sending keys.
     */
    fun reset() {
        moveX = 0.0f
        moveY = 0.0f
        handler.removeMessages(MSG_MOVE_LEFT)
        handler.removeMessages(MSG_MOVE_RIGHT)
        handler.removeMessages(MSG_MOVE_UP)
        handler.removeMessages(MSG_MOVE_DOWN)
    }
}
