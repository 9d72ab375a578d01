/*
 * Counts keyboard usage events in the "user" SharedPreferences file and reports them through
 * Analyst to Firebase Analytics. The ...Add methods grow the counters by reading, incrementing and
 * storing a value. sendEvent then logs one daily event with use time and profile fields, plus one
 * event per counter, and resets every counter to zero. Each report therefore covers only the usage
 * since the previous sendEvent or sendEventClean call.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kr.pelnolia.keyboardsdk.func.analytics.Analyst

class EventPreference private constructor(var context: Context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: EventPreference? = null
        /**
         * Only the first call's Context is kept; later calls return the same instance.
         */
        fun getInstance(context: Context): EventPreference {
            if (instance == null) {
                instance = EventPreference(context)
            }
            return instance as EventPreference
        }
    }

    private val eventPreference: SharedPreferences by lazy {
        context.getSharedPreferences("user", Context.MODE_PRIVATE)
    }
    /**
     * Creating the editor here forces the lazy preferences at construction, so the file is opened
     * as soon as the instance exists. The editor is public and shared with every setter.
     */
    val eventPreferenceEditor: SharedPreferences.Editor = eventPreference.edit()

    var keyboardUseTime: Long
        get() = eventPreference.getLong("keyboard_use_time", 0)
        set(value) {
            eventPreferenceEditor.putLong("keyboard_use_time", value)
            eventPreferenceEditor.apply()
        }
    var keyboardUserWordSuggestionUse: Int
        get() = eventPreference.getInt("keyboard_user_word_suggestion_use", 0)
        set(value) {
            eventPreferenceEditor.putInt("keyboard_user_word_suggestion_use", value)
            eventPreferenceEditor.apply()
        }
    var keyboardUserFrequentSend: Int
        get() = eventPreference.getInt("keyboard_user_frequent_send", 0)
        set(value) {
            eventPreferenceEditor.putInt("keyboard_user_frequent_send", value)
            eventPreferenceEditor.apply()
        }
    var keyboardUserTextEmojiSelect: Int
        get() = eventPreference.getInt("keyboard_user_text_emoji_select", 0)
        set(value) {
            eventPreferenceEditor.putInt("keyboard_user_text_emoji_select", value)
            eventPreferenceEditor.apply()
        }
    var keyboardUserEmojiSelect: Int
        get() = eventPreference.getInt("keyboard_user_emoji_select", 0)
        set(value) {
            eventPreferenceEditor.putInt("keyboard_user_emoji_select", value)
            eventPreferenceEditor.apply()
        }

    /**
     * Counts are sent as strings while duration stays a Long, and an empty birth becomes null. For
     * example, after two keyboardUserFrequentSendAdd calls, keyboard_user_frequent_send is logged
     * with count "2", and the counter then reads 0.
     */
    fun sendEvent(themeId: String, gender: String, birth: String) {
        val analyst = Analyst(Firebase.analytics)
        analyst.logEvent(
            "keyboard_dau",
            "duration" to keyboardUseTime,
            "theme_id" to themeId,
            "gender" to gender,
            "birth_year" to birth.ifEmpty {
                null
            }
        )
        analyst.logEvent(
            "keyboard_user_word_suggestion_use",
            "count" to keyboardUserWordSuggestionUse.toString()
        )
        analyst.logEvent(
            "keyboard_user_frequent_send",
            "count" to keyboardUserFrequentSend.toString()
        )
        analyst.logEvent(
            "keyboard_user_text_emoji_select",
            "count" to keyboardUserTextEmojiSelect.toString()
        )
        analyst.logEvent(
            "keyboard_user_emoji_select",
            "count" to keyboardUserEmojiSelect.toString()
        )
        // Resetting after logging makes the next send start from zero instead of repeating these
        // counts.
        sendEventClean()
    }

    /**
     * Can also be called alone to discard counts without logging them. Each of the five
     * assignments applies separately.
     */
    fun sendEventClean() {
        keyboardUseTime = 0L
        keyboardUserWordSuggestionUse = 0
        keyboardUserFrequentSend = 0
        keyboardUserTextEmojiSelect = 0
        keyboardUserEmojiSelect = 0
    }

    /**
     * Reads the stored value and writes it back plus one, which triggers one apply per call.
     */
    fun keyboardUserEmojiSelectAdd() {
        keyboardUserEmojiSelect += 1
    }

    fun keyboardUserFrequentSendAdd() {
        keyboardUserFrequentSend += 1
    }

    fun keyboardUserTextEmojiSelectAdd() {
        keyboardUserTextEmojiSelect += 1
    }

    fun keyboardUserWordSuggestionUseAdd() {
        keyboardUserWordSuggestionUse += 1
    }
}
