/*
 * Wraps the "app" SharedPreferences file as a process-wide singleton exposing popup and theme-list
 * settings. Getters read the file on each access and fall back to a default when a key is absent.
 * Setters write through one shared editor and call apply, and setNotificationPopup also forwards
 * the value to UserProperty. The creator list is stored as a JSON array string and rebuilt into a
 * new ArrayList on every read.
 */
package kr.pelnolia.playkeyboard.common.data.local.sharedpreference

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import kr.pelnolia.playkeyboard.common.func.analysis.UserProperty

import org.json.JSONArray

/**
 * The singleton holds the first context given to getInstance for the life of the process, which is
 * what this lint suppression covers.
 */
@SuppressLint("StaticFieldLeak")
class ApplicationPreference private constructor(context: Context) {

    var context: Context = context

    val prefs: SharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = prefs.edit()

    val isMiuiPermissionPopup: Boolean
        get() = prefs.getBoolean("miuiPermissionPopup", true)

    val isNotificationPopup: Boolean
        get() = prefs.getBoolean("notificationPopup", true)

    val isHideNotDownloadedTheme: Boolean
        get() = prefs.getBoolean("hideNotDownloadedTheme", false)


    val myThemeSortCriteria: Int
        get() = prefs.getInt("myThemeSortCriteria", 0)

    val selectedCreatorList: ArrayList<String>
        get() {
            val selectedCreatorList = ArrayList<String>()

            // An absent key parses "[]" and the do-while is skipped. A stored ["a","b"] gives i=2,
            // so indices 0 and 1 are added in order.
            val jsonArray = JSONArray(prefs.getString("selectedCreatorList", "[]").toString())
            jsonArray.length().let { i ->
                if (i > 0) {
                    var count = 0
                    do {
                        selectedCreatorList.add(jsonArray.optString(count++))
                    } while (count < i)
                }
            }
            return selectedCreatorList
        }


    val isMyThemeInitialized: Boolean
        get() = prefs.getBoolean("isMyThemeInitialized", false)


    fun setNotificationPopup(value: Boolean) {
        editor.putBoolean("notificationPopup", value)
        editor.apply()
        UserProperty.setMarketingNotiEnabled(value)
    }

    fun setHideNotDownloadedTheme(value: Boolean) {
        editor.putBoolean("hideNotDownloadedTheme", value)
        editor.apply()
    }



    fun setSelectedCreatorList(value: ArrayList<String>) {
        editor.putString("selectedCreatorList", JSONArray(value).toString())
        editor.apply()
    }

    companion object {
        var instance: ApplicationPreference? = null
            private set

        /**
         * Builds the instance only on the first call. Later calls ignore their context argument
         * and return the existing object.
         */
        fun getInstance(context: Context): ApplicationPreference {
            if (instance == null) {
                instance = ApplicationPreference(context)
            }
            return instance!!
        }
    }
}
