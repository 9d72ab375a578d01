/*
 * Keeps login and account values in two private preference files, "user" and "login", behind one
 * shared instance, and exposes them as typed properties. Each getter reads storage directly, so
 * values written elsewhere are seen at once. Each setter writes through an editor for its file and
 * calls apply(), which returns before the write reaches disk. Callers get the object from
 * getInstance, and the first Context given is held for the life of the process. destroyAll empties
 * both files.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class CredentialPreference private constructor(private var context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance : CredentialPreference? = null

        /**
         * Only the first call builds the instance, so the context passed on later calls is
         * ignored.
         */
        fun getInstance(context: Context) : CredentialPreference {
            if(instance == null) instance = CredentialPreference(context)
            return instance!!
        }
    }

    private val credentialPrefs : SharedPreferences by lazy {
        context.getSharedPreferences("user", Context.MODE_PRIVATE)
    }

    /**
     * One editor is created per file and shared by all setters and destroyAll, so each apply()
     * commits whatever that editor holds.
     */
    private val credentialEditor : SharedPreferences.Editor by lazy {
        credentialPrefs.edit()
    }

    private val loginPrefs : SharedPreferences by lazy {
        context.getSharedPreferences("login", Context.MODE_PRIVATE)
    }

    private val loginEditor : SharedPreferences.Editor by lazy {
        loginPrefs.edit()
    }

    // Set once from the stored token; later token changes do not update it
    var isLogin: Boolean = userToken.isNotEmpty()

    var adminAnalyticsToast: Boolean
        get() = credentialPrefs.getBoolean("admin_analytics_toast", false)
        set(value) {
            with(credentialEditor) {
                putBoolean("admin_analytics_toast", value)
                apply()
            }
        }

    /**
     * Returns an empty string until a value has been stored.
     */
    var adminServerUrl: String
        get() = credentialPrefs.getString("admin_server_url", "").toString()
        set(value) {
            with(credentialEditor) {
                putString("admin_server_url", value)
                apply()
            }
        }

    var adminVersionCode: String
        get() = credentialPrefs.getString("admin_version_code", "").toString()
        set(value) {
            with(credentialEditor) {
                putString("admin_version_code", value)
                apply()
            }
        }

    var userBirth: String
        get() = loginPrefs.getString("user_birth", "") ?: ""
        set(value) = with(loginEditor) {
            putString("user_birth", value)
            apply()
        }

    var userGender: String
        get() = loginPrefs.getString("user_gender", "") ?: ""
        set(value) = with(loginEditor) {
            putString("user_gender", value)
            apply()
        }

    /**
     * Stored in the "user" file under "last_stamp", not in the "login" file.
     */
    var lastStampDay: String
        get() = credentialPrefs.getString("last_stamp", "") ?: ""
        set(value) = with(credentialEditor) {
            putString("last_stamp", value)
            apply()
        }

    /**
     * The default of -1 lets callers tell "never stored" apart from a stored count of 0.
     */
    var stampCount: Int
        get() = credentialPrefs.getInt("stampCount", -1)
        set(value) = with(credentialEditor) {
            putInt("stampCount", value)
            apply()
        }

    var userIsAdmin: Boolean
        get() = loginPrefs.getBoolean("user_is_admin", false)
        set(value) = with(loginEditor) {
            putBoolean("user_is_admin", value)
            apply()
        }

    var userToken: String
        get() = loginPrefs.getString("user_token", "") ?: ""
        set(value) = with(loginEditor) {
            putString("user_token", value)
            apply()
        }

    /**
     * Reads 0 when no total has been stored.
     */
    var userTotalGem: Int
        get() = loginPrefs.getInt("user_total_gem", 0)
        set(value) = with(loginEditor) {
            putInt("user_total_gem", value)
            apply()
        }

    /**
     * Clears every key in both files, not only the ones these properties use. isLogin keeps its
     * value, because it was computed once at construction and is not recomputed here.
     */
    fun destroyAll () {
        credentialEditor.clear()
        credentialEditor.apply()

        loginEditor.clear()
        loginEditor.apply()
    }

    /**
     * Holds user fields with empty or zero defaults; none of the properties in this class read
     * from it or write to it.
     */
    data class User(
        var token : String = "",
        var refreshToken : String = "",
        var userId : String = "",
        var userName : String = "",
        var profileImage : String = "",
        var profileMessage : String = "",
        var birth : String = "",
        var gender : String = "",
        var fcmToken : String = "",
        var loginType : String = "",
        var candy : Int = 0,
        var gem : Int = 0,
        var stampCount : Int = 0
    )
}
