/*
 * Reads typed Firebase Remote Config values by mapping each enum constant to its parameter key,
 * and exposes several parameters as read-only properties. Each property getter calls the matching
 * typed getter, which asks Firebase.remoteConfig again on every access. Nothing is cached in this
 * object, so a value read after new settings are activated can differ from an earlier read.
 */
package kr.pelnolia.keyboardsdk.func.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.json.JSONArray

object FirebaseRCUtils {

    /**
     * The key string is the parameter name looked up in Remote Config, so changing a key changes
     * which remote value is read even if the constant keeps its name.
     */
    enum class Parameters(val key: String) {
        ATTENDANCE_NOTIFY_METHOD("attendance_notify_method"),
        PK_MENU_ANIM_COUNT("pk_menu_anim_count"),
        PK_MENU_ANIM_INTERVAL("pk_menu_anim_interval"),
        PK_MENU_ANIM_PLAY_COUNT("pk_menu_anim_play_count"),
        LAB_AI_LIVETHEME_ENABLED("lab_ai_livetheme_enabled"),
        LAB_AI_LIVETHEME_FEEDBACK_ENABLED("lab_ai_livetheme_feedback_enabled"),
        LAB_AI_LIVETHEME_FEEDBACK_INTERVAL("lab_ai_livetheme_feedback_interval"),
        WORD_SUGGESTION_LATEST_VERSION("word_suggestion_latest_version"),
    }

    /**
     * Returns the raw value, so callers can pick their own conversion or check where the value
     * came from.
     */
    fun getValue(parameters: Parameters): FirebaseRemoteConfigValue =
        Firebase.remoteConfig.getValue(parameters.key)

    fun getString(parameters: Parameters): String =
        Firebase.remoteConfig.getString(parameters.key)

    fun getBoolean(parameters: Parameters): Boolean =
        Firebase.remoteConfig.getBoolean(parameters.key)

    fun getLong(parameters: Parameters): Long =
        Firebase.remoteConfig.getLong(parameters.key)

    /**
     * Copies the array's elements in index order, so an empty array gives an empty list.
     */
    private fun asStringList(array: JSONArray): ArrayList<String> {
        return arrayListOf<String>().apply {
            for (value in 0 until array.length()) {
                add(array.getString(value))
            }
        }
    }

    val attendanceNotifyMethod: String
        get() = getString(Parameters.ATTENDANCE_NOTIFY_METHOD)

    val pkMenuAnimCount: Long
        get() = getLong(Parameters.PK_MENU_ANIM_COUNT)

    val pkMenuAnimInterval: Long
        get() = getLong(Parameters.PK_MENU_ANIM_INTERVAL)

    val pkMenuAnimPlayCount: Long
        get() = getLong(Parameters.PK_MENU_ANIM_PLAY_COUNT)

    val labAiLiveThemeEnabled: Boolean
        get() = getBoolean(Parameters.LAB_AI_LIVETHEME_ENABLED)

    val labAiLiveThemeFeedbackEnabled: Boolean
        get() = getBoolean(Parameters.LAB_AI_LIVETHEME_FEEDBACK_ENABLED)

    val labAiLiveThemeFeedbackInterval: Long
        get() = getLong(Parameters.LAB_AI_LIVETHEME_FEEDBACK_INTERVAL)
}
