/*
 * Wraps SharedPreferences with one shared editor; apply saves asynchronously, commit
 * synchronously.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.content.SharedPreferences

open class BasePreference(val pref: SharedPreferences) {


    val edit: SharedPreferences.Editor = pref.edit()

    fun apply() {
        edit.apply()
    }

    fun commit() {
        edit.commit()
    }
}
