/*
 * Declares three logging calls: plain text, tagged text and throwables.
 */
package kr.pelnolia.playkeyboard.common.func.debug

interface DebugLogger {
    fun log(msg: String)

    fun log(tag: String, msg: String)

    fun log(e: Throwable)
}
