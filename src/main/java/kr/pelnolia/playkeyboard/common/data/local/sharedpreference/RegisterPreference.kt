/*
 * Holds the private "user_register" preferences file and one editor in a lazily created single
 * instance built from the application context, and exposes whether registration has finished.
 */
package kr.pelnolia.playkeyboard.common.data.local.sharedpreference

import android.content.Context
import android.content.SharedPreferences
import kr.pelnolia.playkeyboard.application.PlayApplication

class RegisterPreference private constructor(context: Context) {
    val prefs: SharedPreferences
    val editor: SharedPreferences.Editor

    init {
        prefs = context.getSharedPreferences("user_register", Context.MODE_PRIVATE)
        editor = prefs.edit()
    }

    /**
     * Reads false until "register_done" is written, so a fresh install counts as unregistered.
     */
    val isRegisterDone: Boolean
        get() = prefs.getBoolean("register_done", false)

    companion object {
        @Volatile
        private var instance: RegisterPreference? = null

        fun getInstance(): RegisterPreference {
            if (instance == null) {
                instance = RegisterPreference(PlayApplication.instance)
            }
            return instance!!
        }
    }
}
