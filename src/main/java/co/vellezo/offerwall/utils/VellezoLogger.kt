/*
 * Logs under the "Vellezo" tag; null messages log as empty text, and debug fills its format with
 * String.format.
 */
package co.vellezo.offerwall.utils

import android.util.Log

object VellezoLogger {
    private const val TAG = "Vellezo"

    @JvmStatic fun info(message: String?) { Log.i(TAG, message ?: "") }
    @JvmStatic fun debug(format: String, vararg args: Any?) { Log.d(TAG, String.format(format, *args)) }
    @JvmStatic fun error(message: String?) { Log.e(TAG, message ?: "") }
    @JvmStatic fun log(message: String?) { Log.d(TAG, message ?: "") }
}
