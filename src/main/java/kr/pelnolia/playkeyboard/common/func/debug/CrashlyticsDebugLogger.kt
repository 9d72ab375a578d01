/*
 * Sends debug messages and exceptions to Firebase Crashlytics so they appear in crash reports,
 * with tagged messages joined as "tag: msg".
 */
package kr.pelnolia.playkeyboard.common.func.debug

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsDebugLogger : DebugLogger {
    override fun log(msg: String) {
        FirebaseCrashlytics.getInstance().log(msg)
    }

    override fun log(tag: String, msg: String) {
        FirebaseCrashlytics.getInstance().log("$tag: $msg")
    }

    override fun log(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
