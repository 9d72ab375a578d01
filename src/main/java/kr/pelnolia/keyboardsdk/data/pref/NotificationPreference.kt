/*
 * Stores a counter, a sent flag and a date string for a daily stamp notification in the
 * "notification" file. Each get reads storage and each set applies at once. getInstance keeps one
 * shared instance, but the public constructor can still create others.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.annotation.SuppressLint
import android.content.Context

class NotificationPreference(context: Context) : BasePreference(context.getSharedPreferences("notification", Context.MODE_PRIVATE)) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance : NotificationPreference? = null

        fun getInstance(context: Context) : NotificationPreference {
            if(instance == null) instance = NotificationPreference(context)
            return instance!!
        }
    }
    var keyboardCounter : Int
        get() = pref.getInt("today_stamp_counter",0)
        set(value) {
            edit.putInt("today_stamp_counter",value).apply()
        }

    var isTodayStampNotificationSent : Boolean
        get() = pref.getBoolean("today_stamp_sent",false)
        set(value) {
            edit.putBoolean("today_stamp_sent",value).apply()
        }

    /**
     * Returns "" when absent; setting null removes the key, so the getter then returns "" again.
     */
    var systemDate : String?
        get() = pref.getString("today_stamp_date","")
        set(value) {
            edit.putString("today_stamp_date",value).apply()
        }
}
