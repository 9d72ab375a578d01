package kr.pelnolia.keyboardsdk.util

import android.os.SystemClock

/**
 * Measures the gap between key presses: [capture] records the time since the previous capture,
 * and [isElapsed] tells whether that gap was longer than [interval] milliseconds.
 */
class IntervalTimer(var interval: Long) {
    private var lastCaptureTime = Long.MIN_VALUE
    private var lastGap = Long.MAX_VALUE

    fun capture() {
        val now = SystemClock.uptimeMillis()
        lastGap = if (lastCaptureTime == Long.MIN_VALUE) Long.MAX_VALUE else now - lastCaptureTime
        lastCaptureTime = now
    }

    fun isElapsed(): Boolean = lastGap > interval
}
