/*
 * Lazily creates one shared instance that wraps the reward-ad preference file and exposes a single
 * flag telling the keyboard whether to skip its reward popup. The first getInstance call's context
 * opens the file, and every later call reuses that instance while ignoring its own context.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kr.pelnolia.keyboardsdk.data.pref.PreferenceConstants.KEYBOARD_REWARD_POPUP_CLICK_DISMISS
import kr.pelnolia.keyboardsdk.data.pref.PreferenceConstants.PREFERENCE_REWARD_AD

class RewardAdPreference private constructor(val context: Context) {

    val pref: SharedPreferences = context.getSharedPreferences(PREFERENCE_REWARD_AD, Context.MODE_PRIVATE)
    val edit: SharedPreferences.Editor = pref.edit()

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: RewardAdPreference? = null
        fun getInstance(context: Context): RewardAdPreference {
            if (instance == null) {
                instance = RewardAdPreference(context)
            }
            return instance!!
        }
    }

    /**
     * Reads false when the key has never been written. The setter goes through the single editor
     * created with the instance, and apply() updates memory at once while saving to disk in the
     * background.
     */
    var doNotShowRewardPopupOnKeyboard: Boolean
        get() = pref.getBoolean(KEYBOARD_REWARD_POPUP_CLICK_DISMISS, false)
        set(doNotShow) {
            edit.putBoolean(KEYBOARD_REWARD_POPUP_CLICK_DISMISS, doNotShow)
            edit.apply()
        }
}
