/*
 * Keeps update-related flags and one timestamp in the "update-" preference file via
 * BasePreference's pref and edit. Every setter applies its change immediately, and every Boolean
 * here defaults to false when unset.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.content.Context

class UpdatePreference(context: Context) : BasePreference(context.getSharedPreferences("update-", Context.MODE_PRIVATE)) {

    var newSmartSuggestionFeatureShown: Boolean
        get() = pref.getBoolean(NEW_FEATURE_SMART_SUGGESTION, false)
        set(v) {
            edit.putBoolean(NEW_FEATURE_SMART_SUGGESTION, v)
            edit.apply()
        }
    var isSwipeLangChangeFeatureShown: Boolean
        get() = pref.getBoolean(NEW_FEATURE_SWIPE_CHANGE_SHOWN, false)
        set(v) {
            edit.putBoolean(NEW_FEATURE_SWIPE_CHANGE_SHOWN, v)
            edit.apply()
        }
    var needAgeGenderUpdate: Boolean
        get() = pref.getBoolean(NEED_AGE_GENDER_UPDATE, false)
        set(v) {
            edit.putBoolean(NEED_AGE_GENDER_UPDATE, v)
            edit.apply()
        }

    /**
     * Returns 0 when no time was ever recorded. The unit is whatever the caller passed to
     * setLastAgeGenderUpdateCheckTime.
     */
    fun getLastAgeGenderUpdateCheckTime(): Long {
        return pref.getLong(LAST_CHECK_AGE_GENDER_UPDATE, 0)
    }

    fun setLastAgeGenderUpdateCheckTime(time: Long) {
        edit.putLong(LAST_CHECK_AGE_GENDER_UPDATE, time)
        edit.apply()
    }
    var isUpdatedUser: Boolean
        get() = pref.getBoolean(IS_UPDATED, false)
        set(v) {
            edit.putBoolean(IS_UPDATED, v)
            edit.apply()
        }

    companion object {

        /**
         * These strings are the stored keys, and some differ from their property names. For
         * example, isSwipeLangChangeFeatureShown reads swipe_lang_change_update, and isUpdatedUser
         * reads updated_user.
         */
        private const val NEW_FEATURE_SMART_SUGGESTION = "new_feature_smart_suggestion_20190414"
        private const val NEW_FEATURE_SWIPE_CHANGE_SHOWN = "swipe_lang_change_update"
        private const val NEED_AGE_GENDER_UPDATE = "need_age_gender_update"
        private const val LAST_CHECK_AGE_GENDER_UPDATE = "last_check_age_gender_update"
        private const val IS_UPDATED = "updated_user"
    }
}
