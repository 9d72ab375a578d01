package kr.pelnolia.playkeyboard.common.func.debug

import kotlin.text.trim

/**
 * Logger that writes to the process output streams.
 */
class AndroidDebugLogger : DebugLogger {
    override fun log(msg: String) {
        println(msg)
    }

    // Tagged messages are only checked for blank content and not printed.
    override fun log(tag: String, msg: String) {
        if (msg.trim().isEmpty()) return
    }

    /**
     * Prints the stack trace instead of rethrowing, so callers continue.
     */
    override fun log(e: Throwable) {
        (e as java.lang.Throwable).printStackTrace()
    }
}
