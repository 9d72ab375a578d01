/*
 * Gives lazy access to the private "notification" preferences file and its editor; each
 * getInstance call builds a new wrapper from the application context, so calls do not share
 * editors.
 */
package kr.pelnolia.playkeyboard.common.data.local.sharedpreference

import android.content.Context
import android.content.SharedPreferences
import kr.pelnolia.playkeyboard.application.PlayApplication

class NotificationPreference private constructor(var context: Context) {


    val pref: SharedPreferences by lazy {
        context.getSharedPreferences("notification", Context.MODE_PRIVATE)
    }

    val edit: SharedPreferences.Editor by lazy {
        pref.edit()
    }

    companion object {
        fun getInstance() = NotificationPreference(PlayApplication.instance.applicationContext)
    }

}
