/*
 * Gives access to user credential data in the "user" preferences and to the login flag in "login",
 * through a singleton bound to the application. Preference files and editors are opened lazily on
 * first use. Blocked users and purchase-retry entries are lists stored as JSON array strings. Each
 * read parses a fresh ArrayList and each assignment replaces the whole stored array, so changing a
 * returned list stores nothing until it is assigned back.
 */
package kr.pelnolia.playkeyboard.common.data.local.sharedpreference

import android.content.Context
import android.content.SharedPreferences

import kr.pelnolia.playkeyboard.application.PlayApplication

import org.json.JSONArray

class CredentialPreference private constructor(context: Context) {

    var context: Context = context

    val credentialPrefs: SharedPreferences by lazy {
        context.getSharedPreferences("user", Context.MODE_PRIVATE)
    }
    val credentialEditor: SharedPreferences.Editor by lazy {
        credentialPrefs.edit()
    }

    private val loginPrefs: SharedPreferences by lazy { context.getSharedPreferences("login", Context.MODE_PRIVATE) }

    val loginEditor: SharedPreferences.Editor by lazy { loginPrefs.edit() }

    /**
     * Yields an empty string when no uuid has been stored.
     */
    val userUuid: String get() = credentialPrefs.getString("user_uuid", "").toString()
    val isLoggedIn: Boolean get() = loginPrefs.getBoolean("login", false)
    var blockedUsers: ArrayList<String>
        get() {
            val blockedUser = ArrayList<String>()
            // Stored ["u1","u2"] gives i=2, and the loop adds indices 0 and 1. An absent key
            // parses "[]" and returns an empty list.
            val json = JSONArray(credentialPrefs.getString("user_blocked_user", "[]").toString())

            json.length().let { i ->
                if (i > 0){
                    var j = 0
                    do
                        blockedUser.add(json.optString(j++))
                    while (j < i)
                }
            }
            return blockedUser
        }
        set(value) {
            credentialEditor.putString("user_blocked_user", JSONArray(value).toString())
            credentialEditor.apply()
        }

    var purchaseRetryList: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            val json = JSONArray(credentialPrefs.getString("user_purchase_retry", "[]").toString())

            json.length().let{ i ->
                if (i > 0) {
                    var j = 0
                    do
                        list.add(json.optString(j++))
                    while (j < i)
                }
            }
            return list
        }
        set(value) {
            credentialEditor.putString("user_purchase_retry", JSONArray(value).toString())
            credentialEditor.apply()
        }


    companion object {
        @Volatile private var instance: CredentialPreference? = null

        /**
         * The first call creates the instance with PlayApplication.instance as its context and
         * caches it. Later calls return the cached one.
         */
        @JvmStatic
        fun getInstance() = instance ?: CredentialPreference(context = PlayApplication.instance).also { instance = it }
    }

}
