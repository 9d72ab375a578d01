/*
 * Implements DebugLogger by writing untagged messages to standard output and printing the stack
 * traces of logged throwables; it is the default that debugLogger starts with.
 */
package kr.pelnolia.keyboardsdk.func.debug

class AndroidDebugLogger: DebugLogger {

    override fun log(msg: String) {
        println(msg)
    }

    override fun log(e: Throwable) {
        (e as java.lang.Throwable).printStackTrace()
    }

    override fun log(tag: String, msg: String) {
        if (msg.trim() == "") {
            return
        }
    }

    override fun log(tag: String, msg: String, vararg args: Any?) {
        String.format(msg, *args)
    }

    override fun put(key: String, value: Any) {
        val message = "Set property $key = $value"
    }
}
