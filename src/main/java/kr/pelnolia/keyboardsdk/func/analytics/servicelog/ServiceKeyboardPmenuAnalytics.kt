/*
 * Logs theme actions taken from the pmn menu through keyboardAnalyst, one event name per action.
 * Every event carries "theme_id", and the move-info and buy events also send a "value" string.
 */
package kr.pelnolia.keyboardsdk.func.analytics.servicelog

import kr.pelnolia.keyboardsdk.func.analytics.keyboardAnalyst

object ServiceKeyboardPmenuAnalytics {

    private const val KEYBOARD_USER_PMN_APPLY_THEME = "keyboard_user_pmn_apply_theme"
    private const val KEYBOARD_USER_PMN_THEME_BUY = "keyboard_user_pmn_theme_buy"
    private const val KEYBOARD_USER_PMN_MOVE_THEME_INFO = "keyboard_user_pmn_move_theme_info"
    private const val KEYBOARD_USER_PMN_PREVIEW_THEME = "keyboard_user_pmn_preview_theme"

    fun onUserApplyTheme(themeId: String) {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_APPLY_THEME, mapOf("theme_id" to themeId))
    }

    /**
     * The caller supplies value as free text, and it is forwarded unchanged.
     */
    fun onUserMoveThemeInfo(themeId: String, value: String) {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_MOVE_THEME_INFO, mapOf(
            "theme_id" to themeId,
            "value" to value))
    }

    fun onUserPreviewTheme(themeId: String) {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_PREVIEW_THEME, mapOf("theme_id" to themeId))
    }

    /**
     * A call that omits value reports "KEYBOARD" as the value.
     */
    fun onUserThemeBuy(themeId: String, value: String = "KEYBOARD") {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_THEME_BUY, mapOf("theme_id" to themeId, "value" to value))
    }
}
