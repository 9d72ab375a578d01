/*
 * Logs two settings events through analyst: a privacy open with the current locale, and a shortcut
 * content change with its new value.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.servicelog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

object ServiceSettingAnalytics {

    fun logPrivacyOpen(locale: String) {
        analyst.logEvent("user_privacy_open", mapOf("locale" to locale))
    }

    fun logShortcutContentChange(value: String) {
        analyst.logEvent("user_shortcut_content_change", mapOf("value" to value))
    }
}
