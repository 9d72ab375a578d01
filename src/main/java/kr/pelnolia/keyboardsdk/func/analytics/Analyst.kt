/*
 * Sends named analytics events with key-value parameters to Firebase, turning each value into the
 * matching typed Bundle entry. Both logEvent overloads follow the same route. When
 * PlayKeyboardService.keypadService is null, the event goes straight to the analytics instance
 * given to the constructor. Otherwise the service's CredentialPreference decides: admin users
 * never send events, and may see a toast with the event name and its parameters instead. The
 * vararg overload sorts keys by name and drops null values, while the map overload keeps the map's
 * own order.
 */
package kr.pelnolia.keyboardsdk.func.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.util.Toaster

open class Analyst(private val analytics: FirebaseAnalytics) {
    /**
     * Recomputed from the clock on every read, giving text such as 14:05.
     */
    val currentTime: String
        get() = getTimeFormat(System.currentTimeMillis())

    fun getTimeFormat(millis: Long): String { // HH:mm
        return SimpleDateFormat("HH:mm", Locale.KOREA).format(Date(millis))
    }

    /**
     * Log event of Firebase analytics
     */
    open fun logEvent(name: String, vararg args: Pair<String, Any?>) {
        // A TreeMap orders parameters by key, so the toast text does not depend on argument order;
        // pairs whose value is null are skipped because Bundle.put only accepts non-null values.
        val bundle = TreeMap<String, Any>()
        args
            .forEach {
                val k = it.first
                val v = it.second
                if (v != null) {
                    bundle[k] = v
                }
            }
        val toLogSb = bundle.map { "${it.key}=${it.value}" }.joinToString(",")
        // With no running keyboard service there is no context to read preferences from, so the
        // event is sent unconditionally and the admin check is skipped.
        if (PlayKeyboardService.keypadService == null) {
            analytics.logEvent(name, Bundle().apply {
                bundle.forEach { kv ->
                    put(kv.key, kv.value)
                }
            })
            return
        }
        PlayKeyboardService.keypadService?.also { context ->
            val pref = CredentialPreference.getInstance(context)
            // Admins only see a toast instead of sending the event
            if (pref.userIsAdmin) {
                if (pref.adminAnalyticsToast) {
                    Toaster.toast(context, "Analytics::\n$name\n$toLogSb" + "플키팀에게만 보입니다.")
                }
            } else {
                context.analytics.logEvent(name, Bundle().apply {
                    bundle.forEach { kv ->
                        this.put(kv.key, kv.value)
                    }
                })
            }
        }
    }

    /**
     * Picks the typed Bundle setter from the runtime type of the value; anything else, such as a
     * List, is stored as its toString() text.
     */
    fun Bundle.put(key: String, value: Any) {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Float -> putFloat(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            is Char -> putChar(key, value)
            is Byte -> putByte(key, value)
            is Short -> putShort(key, value)
            else -> putString(key, value.toString())
        }
    }

    /**
     * 공용 이벤트 로거
     */
    open fun logEvent(
        name: String,
        bundle: Map<String, Any>? = null,
        responseDto: Array<String>? = null
    ) {
        // A null map gives an empty parameter string here and later an event with no parameters.
        val toLogSb = bundle?.map { "${it.key}=${it.value}" }?.joinToString(",") ?: ""
        if (PlayKeyboardService.keypadService == null) {
            analytics.logEvent(name, Bundle().apply {
                bundle?.forEach { kv ->
                    this.put(kv.key, kv.value)
                }
            })
            return
        }
        PlayKeyboardService.keypadService?.also { context ->
            val pref = CredentialPreference.getInstance(context)
            // Admins only see a toast instead of sending the event
            if (pref.userIsAdmin) {
                if (pref.adminAnalyticsToast) {
                    Toaster.toast(context, "Analytics::\n$name\n$toLogSb" + "플키팀에게만 보입니다.")
                }
            } else {
                context.analytics.logEvent(name, Bundle().apply {
                    bundle?.forEach { kv ->
                        this.put(kv.key, kv.value)
                    }
                })
            }
        }
    }

    companion object {
        private const val TAG = "Analyst"
    }
}
