/*
 * Decides whether a scroll on the space bar counts as a horizontal swipe, which the keyboard then
 * claims until the fingers lift. It compares horizontal speed and distance against the keyboard's
 * thresholds. Swipes to the right get looser limits when little room is left to the right of the
 * space key.
 */
package kr.pelnolia.keyboardsdk.manager

import android.view.MotionEvent

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView

class GestureManager(service: PlayKeyboardService) : BaseManager(service) {
    private val keyboard: MainKeyboardView = service.keyboardManager.keyboardView
    fun onScrollSpaceBar(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // While two fingers are down the gesture is never treated as a space-bar swipe.
        if (keyboard.isAtTwoFingersState) return false
        val dx = Math.abs(e2.x - e1.x)
        val dy = Math.abs(e2.y - e1.y)
        val dt = e2.eventTime - e1.eventTime
        // eventTime is in milliseconds, so, for example, dx 300 px over dt 150 ms gives 2000 px/s.
        val vx = (Math.abs(dx / dt)) * 1000 // pixels per second
        val vy = (Math.abs(dy / dt)) * 1000 // pixels per second
        val screenWidth = service.resources.displayMetrics.widthPixels
        val space = keyboard.keyboard.findKeyByCode(32) // space key
        // Converts the pixels between the space key's right edge and the screen edge to dp, e.g.
        // (1080 − (300 + 500)) / 2.75 ≈ 101.8 dp.
        val spaceWidthDp = (screenWidth - (space.x + space.width)) / service.resources.displayMetrics.density
        if (vx > vy) {
            var vt = keyboard.getSwipeVelocityThreshold()
            val ds = keyboard.getSwipeSpaceXDistanceThreshold()
            // With under 90 dp to the right, a right swipe needs no minimum distance, and the
            // velocity threshold below is cut to a quarter.
            var dt = if (spaceWidthDp < 90) 0 else keyboard.getSwipeSpaceXDistanceThreshold()
            if (dt == 0) {
                vt /= 4
            }
            if (e2.x > e1.x) {
                if (dx > dt && vx > vt) {
                    keyboard.disableTouchesTillFingersAreUp()
                    return true
                }
            } else {
                // Left swipes always use the full distance threshold ds and the velocity threshold
                // vt.
                if (dx > ds && vx > vt) {
                    keyboard.disableTouchesTillFingersAreUp()
                    return true
                }
            }
        }
        return false
    }

    companion object {
        const val TAG = "GestureManager"
    }
}
