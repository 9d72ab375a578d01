/*
 * Holds app-wide constants: the store page and keyboard service component, attendance notification
 * source tags, child/skip/other tags, default theme ids, an unselected category alpha and base
 * addresses for remote endpoints.
 */
package kr.pelnolia.keyboardsdk

object GlobalConstants {
    const val STORE_URL = "https://play.google.com/store/apps/details?id=kr.pelnolia.playkeyboard"
    /**
     * Written as package/class, the flattened form of an Android component name.
     */
    const val KEYBOARD_SERVICE = "kr.pelnolia.playkeyboard/kr.pelnolia.keyboardsdk.PlayKeyboardService"

    const val ATTENDANCE_NOTIFICATION_TOOLBAR = "toolbar"
    const val ATTENDANCE_NOTIFICATION_PUSH = "push"

    const val CHILD = "child"
    const val SKIP = "skip"
    const val OTHER = "other"

    const val DEFAULT_WHITE_THEME_ID = "1047"
    const val DEFAULT_BLACK_THEME_ID = "1048"
    const val DEFAULT_AUTO_THEME_ID = "1999"
    const val MILDANG_THEME_ID = "6"

    const val UNSELECTED_CATEGORY_ALPHA = 102

    const val LIVE_THEME_KEYWORD_MAP = "https://s3.keyboard-host.example/app/keyword-map.json"

    const val PLAYKEYBOARD_API = "https://api.keyboard-host.example/"

    const val STIPOP_API_URL = "https://messenger.stipop.io/v1/"
}
