package kr.pelnolia.keyboardsdk.util

import android.os.SystemClock

/**
 * Lets a touch through only when [interval] milliseconds have passed since the last [capture].
 */
class MenuTimer(var interval: Long) {
    private var lastCaptureTime = Long.MIN_VALUE

    val isElapsed: Boolean
        get() = lastCaptureTime == Long.MIN_VALUE || SystemClock.uptimeMillis() - lastCaptureTime > interval

    fun capture() {
        lastCaptureTime = SystemClock.uptimeMillis()
    }
}
