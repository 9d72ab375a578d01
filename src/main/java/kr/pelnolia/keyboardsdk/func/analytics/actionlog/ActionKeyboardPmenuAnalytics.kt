/*
 * Records taps in the Pmenu screen as Firebase events through the shared keyboardAnalyst. Each
 * function sends one fixed event name, and the ones that take arguments attach them as string
 * parameters under theme_id or value. Whether an event is sent or only shown to admins as a toast
 * is decided inside Analyst.logEvent.
 */
package kr.pelnolia.keyboardsdk.func.analytics.actionlog

import kr.pelnolia.keyboardsdk.func.analytics.keyboardAnalyst

object ActionKeyboardPmenuAnalytics {

    // Pmenu
    private const val KEYBOARD_USER_PMN_TOOLBAR_CLICK = "keyboard_user_pmn_toolbar_click"
    /**
     * Firebase receives the string value, not the constant name, so editing it would start a
     * separate event series in reports.
     */
    private const val KEYBOARD_USER_PMN_SETTING_CLICK = "keyboard_user_pmn_settubg_click"
    private const val KEYBOARD_USER_PMN_STORE_CLICK = "keyboard_user_pmn_store_click"
    private const val KEYBOARD_USER_PMN_MORE_CLICK = "keyboard_user_pmn_more_click"
    private const val KEYBOARD_USER_PMN_INQUIRY_CLICK = "keyboard_user_pmn_inquiry_click"
    private const val KEYBOARD_USER_PMN_REFRESH_CLICK = "keyboard_user_pmn_refresh_click"
    private const val KEYBOARD_USER_PMN_CHARGING_CLICK = "keyboard_user_pmn_charging_click"
    private const val KEYBOARD_USER_PMN_THEME_CLICK = "keyboard_user_pmn_theme_click"
    private const val KEYBOARD_USER_PMN_THEME_BUY_CLICK = "keyboard_user_pmn_theme_buy_click"
    /**
     * At 40 characters this name already sits at the Firebase Analytics limit for event names, so
     * it cannot grow.
     */
    private const val KEYBOARD_USER_PMN_THEME_DIALOG_BUY_CLICK = "keyboard_user_pmn_theme_dialog_buy_click"
    private const val KEYBOARD_USER_PMN_PREVIEW_CANCEL = "keyboard_user_pmn_preview_cancel"

    /**
     * Pmenu : 툴바클릭
     */
    fun onClickToolbar() {
        // An empty map still selects the map overload of logEvent, so the event carries no
        // parameters and an admin toast shows only the name.
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_TOOLBAR_CLICK, mapOf())
    }

    /**
     * Pmenu : 설정클릭
     */
    fun onClickSetting() {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_SETTING_CLICK, mapOf())
    }

    /**
     * Pmenu : 스토어클릭
     */
    fun onClickStore() {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_STORE_CLICK, mapOf())
    }

    /**
     * Pmenu : 더보기클릭
     */
    fun onClickMore() {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_MORE_CLICK, mapOf())
    }

    /**
     * Pmenu : 문의클릭
     */
    fun onClickInquiry() {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_INQUIRY_CLICK, mapOf())
    }

    /**
     * Pmenu : 새로고침클릭
     */
    fun onClickRefresh() {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_REFRESH_CLICK, mapOf())
    }

    /**
     * Pmenu : 충전소클릭
     */
    fun onClickCharging() {
        keyboardAnalyst.logEvent(KEYBOARD_USER_PMN_CHARGING_CLICK, mapOf())
    }

    /**
     * Pmenu : 테마 클릭
     */
    fun onClickTheme(themeId: String) {
        // The key here is theme_id, while the expired-theme dialog events in
        // ActionKeyboardAnalytics use themeId, so reports that join the two must map both keys.
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_PMN_THEME_CLICK, mapOf(
                "theme_id" to themeId
            )
        )
    }

    /**
     * Pmenu : 테마 구매 클릭
     */
    fun onClickThemeBuy(themeId: String, value: String) {
        // Both arguments are Strings, so Bundle.put stores them with putString.
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_PMN_THEME_BUY_CLICK, mapOf(
                "theme_id" to themeId, "value" to value
            )
        )
    }

    /**
     * Pmenu : 팝업 안에서 구매
     */
    fun onClickThemeDialogBuy(themeId: String, value: String) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_PMN_THEME_DIALOG_BUY_CLICK, mapOf(
                "theme_id" to themeId, "value" to value
            )
        )
    }

    /**
     * Pmenu : 테마 미리보기 취소
     */
    fun onCancelPreview(themeId: String) {
        keyboardAnalyst.logEvent(
            KEYBOARD_USER_PMN_PREVIEW_CANCEL, mapOf(
                "theme_id" to themeId
            )
        )
    }


}
