/*
 * Logs theme apply and download events, each sending the theme id and locale strings as given.
 */
package kr.pelnolia.keyboardsdk.func.analytics.servicelog

import kr.pelnolia.keyboardsdk.func.analytics.keyboardAnalyst

object ServiceThemeAnalytics {

    private const val USER_THEME_APPLY = "user_theme_apply"
    private const val USER_THEME_DOWNLOAD = "user_theme_download"

    fun onUserThemeApply(themeId: String, locale: String) {
        keyboardAnalyst.logEvent(USER_THEME_APPLY, mapOf("theme_id" to themeId, "locale" to locale))
    }

    fun onUserThemeDownload(themeId: String, locale: String) {
        keyboardAnalyst.logEvent(USER_THEME_DOWNLOAD, mapOf("theme_id" to themeId, "locale" to locale))
    }
}
