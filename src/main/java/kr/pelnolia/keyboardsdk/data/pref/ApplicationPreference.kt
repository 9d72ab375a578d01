/*
 * Stores app-wide values in the private SharedPreferences file "app" and exposes each one as a
 * property whose getter reads its key and whose setter writes through one shared editor. Callers
 * reach a single process-wide instance through getInstance. Every setter ends with apply, so later
 * reads see the new value at once while the disk write happens in the background.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class ApplicationPreference private constructor(var context: Context) {
    private val appPref: SharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    /**
     * Created once and reused by all setters; each apply saves whatever was put on it since the
     * previous apply.
     */
    private val appEditor = appPref.edit()

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ApplicationPreference? = null

        // Builds the instance on the first call only; later calls return that instance unchanged
        // and never use the Context they pass.
        fun getInstance(context: Context): ApplicationPreference {
            if (instance == null) {
                instance = ApplicationPreference(context)
            }
            return instance as ApplicationPreference
        }
    }

    /**
     * Returns 0 until a value has been stored.
     */
    var version: Int
        get() = appPref.getInt("version", 0)
        set(value) {
            appEditor.putInt("version", value)
            appEditor.apply()
        }

    /**
     * getString yields its default when the key is absent, and toString turns the nullable result
     * into a non-null String; the other String properties read the same way.
     */
    var currentToolbarNotiTag: String
        get() = appPref.getString("toolbar_notification_tag", "").toString()
        set(value) {
            appEditor.putString("toolbar_notification_tag", value)
            appEditor.apply()
        }

    var currentToolbarNotiEvent: String
        get() = appPref.getString("toolbar_notification_event", "").toString()
        set(value) {
            appEditor.putString("toolbar_notification_event", value)
            appEditor.apply()
        }

    var currentToolbarNoti: String
        get() = appPref.getString("toolbar_notification", "").toString()
        set(value) {
            appEditor.putString("toolbar_notification", value)
            appEditor.apply()
        }

    /**
     * Kept under the key last_keyboard_dau rather than a name that matches the property.
     */
    var lastKeyboardOpenEventSent: Int
        get() = appPref.getInt("last_keyboard_dau", 0)
        set(value) {
            appEditor.putInt("last_keyboard_dau", value)
            appEditor.apply()
        }

    var recentBannerNotificationTitle : String
        get() = appPref.getString("banner_notification_title", "").toString()
        set(value) {
            appEditor.putString("banner_notification_title", value)
            appEditor.apply()

        }

    var recentBannerNotificationBody : String
        get() = appPref.getString("banner_notification_body", "").toString()
        set(value) {
            appEditor.putString("banner_notification_body", value)
            appEditor.apply()

        }

    var recentBannerNotificationImageUrl : String
        get() = appPref.getString("banner_notification_image_url", "").toString()
        set(value) {
            appEditor.putString("banner_notification_image_url", value)
            appEditor.apply()
        }

    var recentBannerNotificationOnClick : String
        get() = appPref.getString("banner_notification_on_click", "").toString()
        set(value) {
            appEditor.putString("banner_notification_on_click", value)
            appEditor.apply()
        }

    var recentBannerNotificationButton : String
        get() = appPref.getString("banner_notification_button", "").toString()
        set(value) {
            appEditor.putString("banner_notification_button", value)
            appEditor.apply()
        }
}
