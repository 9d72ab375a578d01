/*
 * Implements DebugLogger on Firebase Crashlytics. Messages become breadcrumb log lines, throwables
 * become recorded exceptions, and properties become custom keys. Each call fetches the shared
 * instance from FirebaseCrashlytics.getInstance().
 */
package kr.pelnolia.keyboardsdk.func.debug

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsDebugLogger: DebugLogger {

    override fun log(msg: String) {
        FirebaseCrashlytics.getInstance().log(msg)
    }

    override fun log(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun log(tag: String, msg: String) {
        // Tagged messages are flattened to one line in the form "tag: msg".
        FirebaseCrashlytics.getInstance().log("$tag: $msg")
    }

    override fun log(tag: String, msg: String, vararg args: Any?) {
        // The message is formatted before logging. Arguments that do not match the format
        // specifiers throw, and nothing is logged.
        FirebaseCrashlytics.getInstance().log("$tag: ${String.format(msg, *args)}")
    }

    override fun put(key: String, value: Any) {
        // Every value ends up as a string key. Non-strings go through toString, so true is stored
        // as "true" and 1.5f as "1.5".
        when (value) {
            is String -> {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            }
            is Boolean -> {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
            }
            is Int -> {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
            }
            is Float -> {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
            }
            is Long -> {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
            }
            else -> {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
            }
        }
    }
}
