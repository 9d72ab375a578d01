/*
 * Persists one-time flags for tutorials, onboarding and feature popups in the "tutorial"
 * preference file, plus a tutorial theme id. Each property reads with its own default and writes
 * through one shared editor that applies immediately. isOnBoardingDone falls back to isNUXDone
 * when it was never written, so the two are linked until onboarding is stored explicitly. Access
 * goes through getInstance, which keeps the first instance created.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class TutorialPreference private constructor(var context: Context) {

    val tutorialPref: SharedPreferences = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE)
    val tutorialEditor: SharedPreferences.Editor = tutorialPref.edit()

    /**
     * Stored under the TUTORIAL_LIVE_THEME key. isOnBoardingDone also reads this value as its
     * fallback.
     */
    var isNUXDone: Boolean
        get() = tutorialPref.getBoolean(TUTORIAL_LIVE_THEME, false)
        set(v) {
            tutorialEditor.putBoolean(TUTORIAL_LIVE_THEME, v)
            tutorialEditor.apply()
        }
    /**
     * Example: with no is_on_boarding_done entry and tutorial_live_theme true, this returns true.
     * Once it is written, the stored value wins regardless of isNUXDone.
     */
    var isOnBoardingDone: Boolean
        get() = tutorialPref.getBoolean(IS_ON_BOARDING_DONE, isNUXDone)
        set(v) {
            tutorialEditor.putBoolean(IS_ON_BOARDING_DONE, v)
            tutorialEditor.apply()
        }
    var tutorialThemeId: String
        get() = tutorialPref.getString(TUTORIAL_THEME_ID, "") ?: ""
        set(v) {
            tutorialEditor.putString(TUTORIAL_THEME_ID, v)
            tutorialEditor.apply()
        }
    /**
     * This flag, and most of the flags after it, default to true when absent. A fresh install
     * reads them as true until something sets them false.
     */
    var keyboardFirst: Boolean
        get() = tutorialPref.getBoolean(KEYBOARD_FIRST, true)
        set(v) {
            tutorialEditor.putBoolean(KEYBOARD_FIRST, v)
            tutorialEditor.apply()
        }
    var firstShortcut: Boolean
        get() = tutorialPref.getBoolean(FIRST_SHORTCUT, true)
        set(v) {
            tutorialEditor.putBoolean(FIRST_SHORTCUT, v)
            tutorialEditor.apply()
        }
    var firstScroll: Boolean
        get() = tutorialPref.getBoolean(FIRST_SCROLL, true)
        set(v) {
            tutorialEditor.putBoolean(FIRST_SCROLL, v)
            tutorialEditor.apply()
        }
    /**
     * Defaults to false, unlike its neighbours, so this flag stays off until something sets it
     * true.
     */
    var needStickerCollectionPopup: Boolean
        get() = tutorialPref.getBoolean(NEW_FEATURE_STICKER_COLLECTION_20220506, false)
        set(v) {
            tutorialEditor.putBoolean(NEW_FEATURE_STICKER_COLLECTION_20220506, v)
            tutorialEditor.apply()
        }
    var needToThemeGiftTutorialDialog: Boolean
        get() = tutorialPref.getBoolean(NEED_TO_THEME_GIFT_TUTORIAL_DIALOG, true)
        set(v) {
            tutorialEditor.putBoolean(NEED_TO_THEME_GIFT_TUTORIAL_DIALOG, v)
            tutorialEditor.apply()
        }
    var needToThemeGiftBalloonPopup: Boolean
        get() = tutorialPref.getBoolean(NEED_TO_THEME_GIFT_BALLOON_POPUP, true)
        set(v) {
            tutorialEditor.putBoolean(NEED_TO_THEME_GIFT_BALLOON_POPUP, v)
            tutorialEditor.apply()
        }

    var needToThemeShareBalloonPopup: Boolean
        get() = tutorialPref.getBoolean(NEED_TO_THEME_SHARE_BALLOON_POPUP, true)
        set(v) {
            tutorialEditor.putBoolean(NEED_TO_THEME_SHARE_BALLOON_POPUP, v)
            tutorialEditor.apply()
        }

    var isTutorialThemeLive: Boolean
        get() = tutorialPref.getBoolean(IS_TUTORIAL_THEME_LIVE, true)
        set(v) {
            tutorialEditor.putBoolean(IS_TUTORIAL_THEME_LIVE, v)
            tutorialEditor.apply()
        }
    var firstRecentEmojiDelete: Boolean
        get() = tutorialPref.getBoolean(DELETE_RECENT_EMOJI_TUTORIAL, true)
        set(v) {
            tutorialEditor.putBoolean(DELETE_RECENT_EMOJI_TUTORIAL, v)
            tutorialEditor.apply()
        }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: TutorialPreference? = null

        /**
         * Returns the cached instance when present. Otherwise it creates one and caches it,
         * keeping the first context for the life of the process.
         */
        fun getInstance(context: Context) = instance
                ?: TutorialPreference(context).also { instance = it }

        /**
         * These strings are the persisted identifiers. Renaming one would leave values already
         * stored under the old key unread, and the property would fall back to its default.
         */
        private const val DELETE_RECENT_EMOJI_TUTORIAL = "delete_recent_emoji_tutorial"
        private const val IS_TUTORIAL_THEME_LIVE = "is_tutorial_theme_live"
        private const val TUTORIAL_LIVE_THEME = "tutorial_live_theme"
        private const val TUTORIAL_THEME_ID = "tutorial_theme_id"
        private const val IS_ON_BOARDING_DONE = "is_on_boarding_done"
        private const val KEYBOARD_FIRST = "keyboard_first"
        private const val FIRST_SHORTCUT = "first_shortcut"
        private const val FIRST_SCROLL = "first_scroll"
        private const val NEW_FEATURE_STICKER_COLLECTION_20220506 = "new_feature_sticker_collection_20220506"
        private const val NEED_TO_THEME_GIFT_TUTORIAL_DIALOG = "need_to_theme_gift_tutorial_dialog"
        private const val NEED_TO_THEME_GIFT_BALLOON_POPUP = "need_to_theme_gift_balloon_popup"
        private const val NEED_TO_THEME_SHARE_BALLOON_POPUP = "need_to_theme_share_balloon_popup"
    }
}
