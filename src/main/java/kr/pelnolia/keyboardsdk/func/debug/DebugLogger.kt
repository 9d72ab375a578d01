/*
 * Defines the logging contract: plain, tagged and formatted messages, throwables, and key-value
 * properties.
 */
package kr.pelnolia.keyboardsdk.func.debug

interface DebugLogger {
    fun log(msg : String)
    fun log(e: Throwable)
    fun log(tag: String, msg : String)
    fun log(tag: String, msg: String, vararg args: Any?)

    fun put(key: String, value: Any)
}
