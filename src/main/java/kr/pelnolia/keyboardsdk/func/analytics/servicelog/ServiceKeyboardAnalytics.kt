/*
 * Sends keyboard usage events to the shared keyboardAnalyst, one public method per user action,
 * each logging its own fixed event name. Most methods call logEvent directly, either with no
 * parameters or with a small map built from the arguments. The object keeps no state of its own.
 * The daily open event is the exception: it reads and writes a stored day stamp in
 * ApplicationPreference, and it needs PlayKeyboardService.keypadService to be set when it is
 * called.
 */
package kr.pelnolia.keyboardsdk.func.analytics.servicelog

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.ApplicationPreference
import kr.pelnolia.keyboardsdk.func.analytics.keyboardAnalyst

object ServiceKeyboardAnalytics {

    /**
     * Only onSendKeyboardDau logs this name, and that method gates it by a stored day stamp, so it
     * is not sent on every keyboard open.
     */
    private const val OPEN = "keyboard_open"

    private const val KEYBOARD_USER_EMOJI_SELECT = "keyboard_user_emoji_select"
    private const val KEYBOARD_USER_TEXT_EMOJI_SELECT = "keyboard_user_text_emoji_select"

    private const val KEYBOARD_USER_TOOLBAR_OPEN = "keyboard_user_toolbar_open"
    private const val KEYBOARD_USER_TOOLBAR_NOTIFY = "keyboard_user_toolbar_notify"

    private const val KEYBOARD_USER_SHORTCUT_TYPE = "keyboard_user_shortcut_type"
    private const val KEYBOARD_USER_FREQUENT_WORD_DATE_SEND = "keyboard_user_frequent_date_send"
    private const val KEYBOARD_USER_FREQUENT_WORD_TIME_SEND = "keyboard_user_frequent_time_send"
    private const val KEYBOARD_USER_FREQUENT_WORD_DATE_TIME_SEND = "keyboard_user_frequent_date_time_send"

    private const val KEYBOARD_USER_INFO_UPDATE_POPUP_SHOW = "keyboard_user_info_update_popup_show"
    private const val KEYBOARD_USER_INFO_UPDATE_POPUP_REACT = "keyboard_user_info_update_popup_react"

    private const val KEYBOARD_USER_CLIPBOARD_PASTE = "keyboard_user_clipboard_paste"
    private const val KEYBOARD_USER_CLIPBOARD_CUT = "keyboard_user_clipboard_cut"
    private const val KEYBOARD_USER_CLIPBOARD_COPY = "keyboard_user_clipboard_copy"
    private const val KEYBOARD_USER_CLIPBOARD_ALL_SELECT = "keyboard_user_clipboard_all_select"
    private const val KEYBOARD_USER_CLIPBOARD_ALL_DELETE = "keyboard_user_clipboard_all_delete"
    private const val KEYBOARD_USER_CLIPBOARD_ITEM_DELETE = "keyboard_user_clipboard_item_delete"

    private const val KEYBOARD_USER_WORD_SUGGESTION_USE = "keyboard_user_word_suggestion_use"
    private const val KEYBOARD_USER_WORD_SUGGESTION_DELETE = "keyboard_user_word_suggestion_delete"

    private const val KEYBOARD_USER_STICKER_SEND = "keyboard_user_sticker_send"

    private const val KEYBOARD_USER_MOTION_REACT = "keyboard_user_motion_react"
    private const val KEYBOARD_USER_MOTION_SEND = "keyboard_user_motion_send"

    /**
     * This is the only event whose parameter keys come from the constants below; every other
     * method spells its keys inline, so renaming a key means editing each of those maps.
     */
    private const val AI_LIVETHEME_FEEDBACK = "ai_livetheme_feedback"

    // AI live theme feedback keys
    private const val KEY_TEXT = "text"
    private const val KEY_KEYWORD = "keyword"
    private const val KEY_POSITIVE = "positive"

    // Sends the keyboard open event at most once per calendar day
    @SuppressLint("SimpleDateFormat")
    fun onSendKeyboardDau() {
        // The yyyyMMdd pattern orders year, month and day digits from most to least significant,
        // so a later day always parses to a larger integer. The day boundary follows the device's
        // default time zone.
        val sdf = SimpleDateFormat("yyyyMMdd")
        val currentDate: String = sdf.format(Date())
        val currentDateToInt = Integer.parseInt(currentDate)
        // The !! throws a NullPointerException when no keyboard service instance is set, so this
        // must only be called while the service is running.
        val context = PlayKeyboardService.keypadService!!
        val prefs = ApplicationPreference.getInstance(context)
        // Strict less-than means repeat calls on the same day do nothing. If the stored stamp is
        // ahead of today, for example after the clock moved back, nothing is sent until the date
        // passes it. The stamp is written before logEvent runs, so the day counts as sent even if
        // logging fails.
        if (prefs.lastKeyboardOpenEventSent < currentDateToInt) {
            prefs.lastKeyboardOpenEventSent = currentDateToInt
            keyboardAnalyst.logEvent(OPEN)
        }
    }

    /**
     * @param themeId The theme id that reacted to keyword
     * @param motionId The motion id that reacted to keyword
     * @param keyword The keyword that acted as reaction trigger
     */
    fun onReactKeyword(themeId: String, motionId: String, keyword: String) {
        // All three arguments go into the map as given; none are checked for empty values.
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_MOTION_REACT,
            mapOf(
                "theme_id" to themeId,
                "motion_id" to motionId,
                "keyword" to keyword
            )
        )
    }

    /**
     * @param themeId The theme id to send
     * @param motionId The motion id to send
     * @param fromToolbar true if the motion was sent from the toolbar, false if sent from the tab
     */
    fun onSendMotion(themeId: String, motionId: String, fromToolbar: Boolean) {
        // The Boolean is turned into one of two strings, so a true argument reports "toolbar" and
        // a false one reports "tab".
        val from = if (fromToolbar) "toolbar" else "tab"
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_MOTION_SEND,
            mapOf(
                "theme_id" to themeId,
                "motion_id" to motionId,
                "from" to from
            )
        )
    }

    /**
     * The emoji string is sent unchanged under the generic "value" key, the same key the text
     * emoji and toolbar events use.
     */
    fun onSelectEmoji(emoji: String) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_EMOJI_SELECT,
            mapOf(
                "value" to emoji
            )
        )
    }

    fun onSelectTextEmoji(textEmoji: String) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_TEXT_EMOJI_SELECT,
            mapOf(
                "value" to textEmoji
            )
        )
    }

    /**
     * The toolbar title goes under "value". The open and notify events differ only in event name.
     */
    fun onToolbarOpen(title: String) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_TOOLBAR_OPEN,
            mapOf(
                "value" to title
            )
        )
    }

    fun onToolbarNotify(title: String) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_TOOLBAR_NOTIFY,
            mapOf(
                "value" to title
            )
        )
    }

    /**
     * This and the following parameterless methods log only the event name, so the analyst sees
     * counts and no details.
     */
    fun onInputUsingToolbox() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_SHORTCUT_TYPE
        )
    }

    /**
     * The date, time and date-time auto text choices each log a separate event name rather than
     * one event with a type parameter.
     */
    fun onAutoTextSelectDate() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_FREQUENT_WORD_DATE_SEND
        )
    }

    fun onAutoTextSelectTime() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_FREQUENT_WORD_TIME_SEND
        )
    }

    fun onAutoTextSelectDateTime() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_FREQUENT_WORD_DATE_TIME_SEND
        )
    }

    fun onUseWordSuggestion() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_WORD_SUGGESTION_USE
        )
    }

    fun onDeleteWordSuggestion() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_WORD_SUGGESTION_DELETE
        )
    }

    /**
     * Each clipboard action maps to its own event name with no payload.
     */
    fun onClipboardPaste() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_CLIPBOARD_PASTE
        )
    }

    fun onClipboardCut() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_CLIPBOARD_CUT
        )
    }

    fun onClipboardCopy() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_CLIPBOARD_COPY
        )
    }

    fun onClipboardSelectAll() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_CLIPBOARD_ALL_SELECT
        )
    }

    fun onClipboardDeleteAll() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_CLIPBOARD_ALL_DELETE
        )
    }

    fun onClipboardDeleteSingleItem() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_CLIPBOARD_ITEM_DELETE
        )
    }

    /**
     * The sticker id is the only parameter, sent under "sticker_id".
     */
    fun onSendSticker(stickerID: String) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_STICKER_SEND,
            mapOf(
                "sticker_id" to stickerID
            )
        )
    }

    fun onKeyboardUserInfoUpdatePopupShow() {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_INFO_UPDATE_POPUP_SHOW
        )
    }

    /**
     * The map carries a Boolean under "value", unlike the String values used for "value" elsewhere
     * in this object.
     */
    fun onKeyboardUserInfoUpdatePopupReact(hasAnswered: Boolean) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_INFO_UPDATE_POPUP_REACT,
            mapOf(
                "value" to hasAnswered
            )
        )
    }

    fun onAiLiveThemeFeedback(
        text: String,
        keyword: String,
        positive: Boolean

    ) {
        // One map mixes two Strings with a Boolean, so its inferred value type is Any.
        keyboardAnalyst.logEvent(
            AI_LIVETHEME_FEEDBACK,
            mapOf(
                KEY_TEXT to text,
                KEY_KEYWORD to keyword,
                KEY_POSITIVE to positive
            )
        )
    }
}
