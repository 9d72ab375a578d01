/*
 * Measures elapsed time and native heap usage. Nothing runs until enabled, which starts false, is
 * set. startStopwatch resets both timestamps. logElapsedTime reports the time since the previous
 * checkpoint, and finishStopwatch reports the time since the start; each of them then moves the
 * checkpoint. logMemoryUsage stores the baseline that logMemoryUsageDifference compares against.
 */
package kr.pelnolia.keyboardsdk.func.debug

import android.os.Debug

class Profiler(val mClass: Any) {
    val TAG: String = "Profiler"
    val TAG_STOPWATCH: String = "Stopwatch"
    val TAG_MEMORY: String = "Memory"
    var lastCheckedMemoryUsage: Long = 0L
    /**
     * This is set at construction, so timings taken before startStopwatch count from object
     * creation.
     */
    var startTimeNano: Long = System.nanoTime()
    var lastTimeNano: Long = startTimeNano
    var enabled: Boolean = false


    fun finishStopwatch(msg: String = "") {
        if (!enabled) return

        val endTime = System.nanoTime()
        // msg is spliced into the format string, so a % inside it is parsed as a format specifier.
        log(
            TAG_STOPWATCH,
            String.format(
                "total %+.4fms used. $msg",
                (endTime - startTimeNano).toDouble() / 1000 / 1000
            )
        )
        lastTimeNano = endTime
    }

    fun getMemoryUsage(): Long {
        // Bytes of native heap in use, computed as the native heap size minus its free part.
        return Debug.getNativeHeapSize() - Debug.getNativeHeapFreeSize()
    }

    fun log(tag: String, msg: String) {
        if (!enabled) return

        print("[$tag] $msg")

    }

    fun logElapsedTime(msg: String = "") {
        if (!enabled) return

        val endTime = System.nanoTime()
        log(
            TAG_STOPWATCH,
            String.format(
                "%+.4fms used. $msg",
                (endTime - lastTimeNano).toDouble() / 1000 / 1000
            )
        )
        lastTimeNano = endTime
    }

    fun logMemoryUsage(msg: String = "") {
        if (!enabled) return

        val usage = getMemoryUsage()
        lastCheckedMemoryUsage = usage
        log(TAG_MEMORY, String.format("%.4fMB $msg", usage.toDouble() / 1024 / 1024))
    }

    fun logMemoryUsageDifference(msg: String = "") {
        if (!enabled) return

        val currMemoryUsage = getMemoryUsage()
        log(
            TAG_MEMORY,
            String.format(
                "diff %+.4fMB (%.4fMB) $msg",
                (currMemoryUsage - lastCheckedMemoryUsage).toDouble() / 1024 / 1024,
                currMemoryUsage.toDouble() / 1024 / 1024
            )
        )
    }

    fun print(msg: String) {
        if (!enabled) return

        mClass.javaClass.simpleName
    }

    fun startStopwatch(msg: String = "") {
        if (!enabled) return

        log(TAG_STOPWATCH, "start $msg")
        startTimeNano = System.nanoTime()
        lastTimeNano = startTimeNano
    }
}
