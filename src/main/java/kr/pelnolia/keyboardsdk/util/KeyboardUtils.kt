/*
 * Checks whether this keyboard service is enabled and whether it is the current default input
 * method. Both checks compare against the same exact component id string. The enabled check scans
 * the input method manager's enabled list, while the default check reads the secure setting and
 * treats a null value as not default.
 */
package kr.pelnolia.keyboardsdk.util

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    fun checkKeyboardEnable(context: Context): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        val list = imm.enabledInputMethodList
        list.toString()
        val mKeyboardEnable = list.firstOrNull {
            it.id == "kr.pelnolia.playkeyboard/kr.pelnolia.keyboardsdk.PlayKeyboardService"
        }
        return mKeyboardEnable != null
    }

    fun checkKeyboardSetDefault(context: Context): Boolean {
        val defaultIme = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        return defaultIme != null
                && defaultIme == "kr.pelnolia.playkeyboard/kr.pelnolia.keyboardsdk.PlayKeyboardService"
    }
}
