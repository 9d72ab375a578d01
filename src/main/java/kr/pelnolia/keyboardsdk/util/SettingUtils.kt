/*
 * Reports whether the device runs Android 9 (API 28) or newer.
 */
package kr.pelnolia.keyboardsdk.util

import android.os.Build

object SettingUtils {

    fun isOverSdk28(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }
}
