/*
 * Collects the string keys under which the keyboard SDK stores user, app, notification, tutorial
 * and keyboard settings, along with a few numeric and text values used elsewhere. Each entry is a
 * const val, so the compiler copies its literal into every place that uses it, and the value, not
 * the constant's name, is what ends up on disk. RewardAdPreference opens a file named by
 * PREFERENCE_REWARD_AD and keeps KEYBOARD_REWARD_POPUP_CLICK_DISMISS in it. Changing a value makes
 * devices lose whatever was saved under the old string.
 */
package kr.pelnolia.keyboardsdk.data.pref

object PreferenceConstants {
    /**
     * USER_IS_LOGIN holds "login", the same string as PREFERENCE_LOGIN_CHECK, and USER_IS_GUEST
     * holds "guest", the same as NOTIFY_GUEST, so any pair stored in one file addresses a single
     * entry.
     */
    const val USER_TOKEN = "user_token"
    const val USER_JSON = "user_json"
    const val USER_IS_LOGIN = "login"
    const val USER_IS_GUEST = "guest" // 게스트
    const val USER_BIRTH = "user_birth"
    const val USER_GENDER = "user_gender"
    const val USER_IS_ADMIN = "user_is_admin"
    const val USER_LAST_STAMP = "last_stamp"
    /**
     * The values "stampCount", "loginType" and "fcmToken" are camel-case, unlike the snake-case
     * keys around them. SharedPreferences keys are case-sensitive, so the exact spelling must be
     * kept.
     */
    const val USER_STAMP_COUNT = "stampCount"
    /**
     * USER_STAMP_AVAILABLE and APP_STAMP_AVAILABLE both hold "stamp_available", so inside one file
     * they read and write the same value.
     */
    const val USER_STAMP_AVAILABLE = "stamp_available"
    const val USER_LOGIN_TYPE = "loginType"
    const val USER_FCM_TOKEN = "fcmToken"
    const val USER_TOTAL_GEM = "user_total_gem"

    const val PREFERENCE_APPLICATION = "app"
    const val PREFERENCE_BADGE = "badge"
    /**
     * PREFERENCE_CREDENTIALS holds "user", the same string as NOTIFY_USER.
     */
    const val PREFERENCE_CREDENTIALS = "user"
    const val PREFERENCE_LOGIN_CHECK = "login"
    const val PREFERENCE_NOTIFICATION = "notification"
    const val PREFERENCE_SETTINGS = "setting"
    const val PREFERENCE_TOOLBOX = "toolbox"
    /**
     * The value ends with a hyphen, so it is a different string from NOTIFY_UPDATE's "update".
     */
    const val PREFERENCE_UPDATE = "update-"
    const val KEYBOARD_RECENTLY_USED_TOOLBOX_KEY = "keyboard_recently_used_toolbox_key"
    const val KEYBOARD_RECENTLY_USED_TOOLBOX_KEY_INDEX = "keyboard_recently_used_toolbox_key_index"
    /**
     * The stored key is "keyboard_reward_popup_never_show", although the constant is named for a
     * click dismiss. RewardAdPreference reads it with a default of false and writes whatever its
     * setter receives.
     */
    const val KEYBOARD_REWARD_POPUP_CLICK_DISMISS = "keyboard_reward_popup_never_show"
    const val PREFERENCE_TUTORIAL = "tutorial"
    /**
     * NOTIFY_NOTICE and APP_NOTICE both hold "notice".
     */
    const val NOTIFY_NOTICE = "notice"
    const val NOTIFY_COMMENTS_LIKE = "comments_like"
    const val NOTIFY_COMMENTS_REPLY = "comments_reply"
    const val NOTIFY_RANKINGS = "rankings"
    const val NOTIFY_USER = "user"
    const val NOTIFY_GUEST = "guest"
    const val NOTIFY_COOLTIME = "cooltime"
    const val NOTIFY_MARKETING = "marketing"
    /**
     * The constant's name and its stored value are spelled differently. Only the value matters
     * when reading saved data.
     */
    const val NOTIFY_MARKETING_LAST_MOTIFIED_DATE = "marketing_last_modified_date"
    const val NOTIFY_ATTENDANCE = "attendance"
    const val NOTIFY_UPDATE = "update"
    const val NOTIFY_BRANDED_THEME_DONE = "branded_theme_done"
    /**
     * RewardAdPreference passes this to getSharedPreferences as the file name, opened in
     * MODE_PRIVATE.
     */
    const val PREFERENCE_REWARD_AD = "rewardAD"

    const val APP_VERSION = "version"
    const val APP_FREE_USE_AD_COUNT = "free_use_ad_count"
    const val APP_REVIEW_POPUP = "reviewPopup"
    const val APP_NOTIFICATION_POPUP = "notificationPopup"
    const val APP_MIUI_PERMISSION_POPUP = "miuiPermissionPopup"
    const val APP_NEW_CHARGE_SHOWN = "new_charge_shown"
    const val APP_RECENT_EMOJI = "recent_emoji"
    const val APP_IS_BIRTH_INFO_EXIST_ON_SERVER = "is_birth_info_exist_on_server"
    const val APP_LAST_COMMENT_TIME = "last_comment_time"
    const val APP_TOOLBAR_NOTIFICATION_EVENT = "toolbar_notification_event"
    const val APP_TOOLBAR_NOTIFICATION = "toolbar_notification"
    const val APP_TOOLBAR_NOTIFICATION_TAG = "toolbar_notification_tag"
    const val APP_NOTICE = "notice"
    const val APP_LAST_KEYBOARD_DAU = "last_keyboard_dau"
    const val APP_BANNER_NOTIFICATION_TITLE = "banner_notification_title"
    const val APP_BANNER_NOTIFICATION_BODY = "banner_notification_body"
    const val APP_BANNER_NOTIFICATION_IMAGE_URL = "banner_notification_image_url"
    const val APP_BANNER_NOTIFICATION_ON_CLICK = "banner_notification_on_click"
    const val APP_BANNER_NOTIFICATION_BUTTON = "banner_notification_button"
    const val APP_REWARD_ENERGY = "reward_energy"
    const val APP_REWARD_COOLDOWN = "reward_cooldown"
    const val CHARGE_NOTICE = "charge_notice"
    const val APP_UPDATE_NOTIFIED = "is_update_notified"
    const val APP_STAMP_AVAILABLE = "stamp_available"

    /**
     * The value "tutorial_live_theme" does not match the constant's name, so searching saved data
     * needs the value.
     */
    const val IS_NUX_DONE = "tutorial_live_theme"
    const val IS_ON_BOARDING_DONE = "is_on_boarding_done"
    const val TUTORIAL_KEYBOARD_FIRST = "keyboard_first"
    const val NEED_TO_THEME_GIFT_TUTORIAL_DIALOG = "need_to_theme_gift_tutorial_dialog"
    const val NEED_TO_THEME_GIFT_BALLOON_POPUP = "need_to_theme_gift_balloon_popup"
    const val NEED_TO_THEME_SHARE_BALLOON_POPUP = "need_to_theme_share_balloon_popup"

    const val IS_TUTORIAL_THEME_LIVE = "is_tutorial_theme_live"
    const val TUTORIAL_THEME_ID = "tutorial_theme_id"
    const val FIRST_THEME_MAKING_VERSION = "first_theme_making_version"
    const val NEWS_KEYWORD = "news_keyword"
    const val RENEW_TOOLBAR_FIRST_CLICK = "renew_toolbar_menu_click"
    const val BADGE_TOOLBAR_MENU_CHARGE = "badge_toolbar_menu_charge"
    const val SETTING_PLKEY_THEME_NEED_TO_REFRESH = "plkey_theme_need_to_refresh"
    const val SETTING_PLKEY_THEME_LAST_REFRESH = "plkey_theme_last_refresh"
    const val SETTING_PLKEY_THEME_BADGE_NEED_TO_SHOW = "plkey_theme_badge_need_to_show"
    const val SETTING_PLKEY_MENU_ANIM_COUNT = "plkey_menu_anim_count"
    const val SETTING_PLKEY_MENU_BUY_THEME_LIST = "plkey_menu_buy_theme_list"
    const val SETTING_PLKEY_MENU_LAST_ANIM = "plkey_menu_last_anim"
    const val SETTING_LIVETHEME_MAKE_SHOW_TUTORIAL = "setting_livetheme_make_show_tutorial"
    const val BADGE_TOOLBAR_APP = "badge_toolbar_app"
    const val FIRST_TOOLBAR_CLICK = "first_toolbar_menu_click"
    const val FIRST_BOILERPLATE_CLICK = "first_toolbar_boilerplate_click"
    const val FIRST_CLIPBOARD_CLICK = "first_toolbar_clipboard_click"
    const val FIRST_EMOJI_CLICK = "first_toolbar_emoji_click"
    const val FIRST_STICKER_CLICK = "first_toolbar_sticker_click"
    const val FIRST_SEND_LIVE_CLICK = "first_toolbar_send_live_click"
    const val FIRST_TEXT_EMOJI_CLICK = "first_toolbar_text_emoji_click"
    const val UPDATE_STICKER_STORE = "update_sticker_store"
    const val UPDATE_STICKER_STORE_BADGE = "update_sticker_store_badge"
    /**
     * The suffix is part of the key. Any other suffix makes a new entry that starts empty, and
     * state saved under this string is no longer read.
     */
    const val RENEW_STICKER_COLLECTION = "new_feature_sticker_collection_20220506"
    const val DELETE_RECENT_EMOJI_TUTORIAL = "delete_recent_emoji_tutorial"
    const val TUTORIAL_FIRST_SCROLL = "first_scroll"
    const val TUTORIAL_FIRST_SHORTCUT = "first_shortcut"
    const val SETTING_TOOLBAR_LOW = "toolbar_low"

    const val LIVE_BG_COLOR = "live_background_color"
    const val LIVE_KEY_LINE = "live_key_line"
    const val LIVE_BG_ALPHA = "live_background_alpha"
    /**
     * The values start with "today_stamp_" and are separate from SETTING_NOTI_TODAY_STAMP's
     * "noti_today_stamp". Counter, date and sent are three independent entries.
     */
    const val NOTIFY_TODAY_STAMP_COUNTER = "today_stamp_counter"
    const val NOTIFY_TODAY_STAMP_DATE = "today_stamp_date"
    const val NOTIFY_TODAY_STAMP_SENT = "today_stamp_sent"

    // setting
    const val SETTING_VIBRATE_ENABLED = "vibration"
    const val SETTING_VIBRATE_IS_HAPTIC = "vibrate_is_haptic"
    /**
     * The enabled flag and the level are separate keys, so a stored level stays in place while the
     * flag is off. The sound keys below follow the same pattern.
     */
    const val SETTING_VIBRATE_LEVEL = "vibration_level"
    const val SETTING_SOUND_ENABLED = "sound"
    const val SETTING_SOUND_LEVEL = "sound_level"
    const val SETTING_SOUND_LIST_SELECTED_ITEM = "sound_list_selected_item"

    const val SETTING_PRESS_POPUP_ENABLED = "popup"
    const val SETTING_PRESS_LONG_DELAY = "long_delay"
    const val SETTING_QWERTY_MONOPHTHONG_TYPE_ENABLED = "qwerty_monophthong_type_enabled"
    const val SETTING_TOP_NUM_ENABLED = "top_num"
    const val SETTING_TOP_NUM_CJI_ENABLED = "top_num_cji"
    const val SETTING_SUB_SPECIAL_ENABLED = "sub_special"
    const val SETTING_SPECIAL_CHAR_LAYOUT = "special_char_layout"
    const val SETTING_SPECIAL_CHAR_MODE = "special_char_mode"

    const val SETTING_AUTO_CAPITAL = "auto_capital"
    const val SETTING_SMART_SUGGESTION = "smart_suggestion"
    const val SETTING_WORD_SUGGESTION = "word_suggestion"
    const val SETTING_SWIPE_DOWN_ENABLED = "swipe_down"
    const val SETTING_EMOJI_SUGGESTION = "emoji_suggestion"

    /**
     * These are stored under "width" and "width_landscape" even though they are named for padding.
     * Portrait and landscape each keep their own entry, and so do the two height keys.
     */
    const val SETTING_PADDING = "width"
    const val SETTING_PADDING_LANDSCAPE = "width_landscape"
    const val SETTING_HEIGHT = "height"
    const val SETTING_HEIGHT_LANDSCAPE = "height_landscape"
    const val SETTING_LAYOUT = "layout"
    const val SETTING_NEW_THEME_ID = "theme_id"
    const val SETTING_PREVIEW_THEME_ID = "preview_theme_id"
    const val SETTING_AUTO_THEME = "auto_theme"
    const val SETTING_NAV_BAR_COLOR = "nav_bar_color"
    const val SETTING_AUTOTEXT_PERMISSION_GRANTED = "autotext"

    const val SETTING_NOTI_NOTICE = "noti_notice"
    const val SETTING_NOTI_THEME_WELCOME = "noti_theme_welcome"
    const val SETTING_NOTI_TODAY_STAMP = "noti_today_stamp"
    const val SETTING_NOTI_UPDATE = "noti_update"

    const val SETTING_SHORTCUT_WORD = "shortcut"
    const val SETTING_SHORTCUT_ENABLED = "shortcut_enabled"

    /**
     * There are eight numbered slots, one key per slot. Adding a slot means adding a new key with
     * its own string.
     */
    const val SETTING_SHORTCUT_STRING_ONE = "shortcut_string_one"
    const val SETTING_SHORTCUT_STRING_TWO = "shortcut_string_two"
    const val SETTING_SHORTCUT_STRING_THREE = "shortcut_string_three"
    const val SETTING_SHORTCUT_STRING_FOUR = "shortcut_string_four"
    const val SETTING_SHORTCUT_STRING_FIVE = "shortcut_string_five"
    const val SETTING_SHORTCUT_STRING_SIX = "shortcut_string_six"
    const val SETTING_SHORTCUT_STRING_SEVEN = "shortcut_string_seven"
    const val SETTING_SHORTCUT_STRING_EIGHT = "shortcut_string_eight"

    const val SETTING_FIRST_RUN = "first_run"
    const val SETTING_MONOPHTHONG_INTERVAL_TIME = "monophthong_interval_time"
    const val SETTING_FONT_BOLD_ENABLED = "font_bold"
    const val SETTING_CUSTOM_FONT_ENABLED = "keyboard_custom_font"
    const val SETTING_KEYBOARD_FONT_SIZE = "keyboard_font_size"
    const val SETTING_IS_CLICK_PK_MENU = "is_click_pk_menu"

    const val SETTING_EXPIRE_SHAKE_TIME = "expire_shake_time"
    const val SETTING_THEME_EXPIRED_DATE = "theme_expired_date"
    /**
     * The value says "date" where the constant's name says data. Only the value is used as the
     * key.
     */
    const val SETTING_LAST_GET_SHAKE_DATA_FROM_SERVER = "last_get_shake_date_from_server"
    /**
     * Unlike most keys here, the value is upper-case and repeats the constant's name. Since keys
     * are case-sensitive, lower-casing it would point at a new, empty entry.
     */
    const val SETTING_WORD_SUGGESTION_INSTALLED_ON_FIRST_RUN = "SETTING_WORD_SUGGESTION_INSTALLED_ON_FIRST_RUN"
    const val SETTING_SPACEBAR_PERIOD = "spacebar_period"
    const val SETTING_LAST_CLIPDATA= "last_clipdata"
    const val SETTING_DRAG_CURSOR = "drag_cursor"
    const val SETTING_DRAG_CURSOR_SPEED = "drag_cursor_speed"
    const val SETTING_DRAG_CURSOR_VIBRATION_LEVEL = "drag_cursor_vibration_level"
    const val SETTING_LAB_AI_LIVETHEME = "lab_ai_livetheme"
    const val SETTING_LAB_AI_LIVETHEME_LAST_FEEDBACK = "lab_ai_livetheme_last_feedback"
    const val SETTING_LAB_AI_LIVETHEME_READY = "lab_ai_livetheme_ready"
    const val SETTING_FIRST_EMOJI_OPEN = "first_emoji_open"
    const val SETTING_EDGE_MODE_ENABLED = "edge"
    const val SETTING_ADJUSTING_HEIGHT_ENABLED = "adjust_height"
    const val SETTING_SWIPE_LANGUAGE_ENABLED = "swipe_language"
    /**
     * This uses the same upper-case form as SETTING_WORD_SUGGESTION_INSTALLED_ON_FIRST_RUN. It
     * never collides with DOT_KEY_EDIT_RUNNING, because the strings differ.
     */
    const val SETTING_DOT_KEY_POPUP_TEXT = "DOT_KEY_POPUP_TEXT"
    const val SETTING_IS_THEME_FREE = "is_theme_free"
    const val SETTING_PROFILE_IMAGE_HIDE = "profile_image_hide"
    const val SETTING_PROFILE_IMG_CACHE_KEY = "profile_img_cache_key"
    const val SETTING_URL_EN_ENABLED = "url_en_enabled"
    // Consts

    const val TIMEOUT_DOUBLE_SPACE_CLOSING = 500
    /**
     * Like TIMEOUT_DOUBLE_SPACE_CLOSING above, these two are Int values rather than preference
     * keys. Their units are set by the code that reads them.
     */
    const val WORD_DELETE_MAX_LENGTH = 16
    const val WORD_DELETE_BEFORE_TIME = 1500
    /**
     * Six separator characters (space, period, comma, question mark, exclamation mark and newline)
     * are held in one string, so a single Char can be checked with contains.
     */
    const val UPDATE_CHECK_DELIMETERS = " .,?!\n"

    // Admin Setting Preferences
    const val ADMIN_VERSION_CODE = "admin_version_code"
    /**
     * Each admin key starts with "admin_", which keeps it apart from every other string in this
     * object.
     */
    const val ADMIN_SERVER_URL = "admin_server_url"
    const val ADMIN_ANALYTICS_TOAST = "admin_analytics_toast"

    /**
     * This key sits outside the setting group and carries no setting or admin prefix.
     */
    const val DOT_KEY_EDIT_RUNNING = "dot_key_edit_running"
}
