/*
 * Records a theme apply event with the applied theme id and the locale, through analyst.logEvent.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.servicelog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

object ServiceThemeAnalytics {

    fun logThemeApply(themeId: String, locale: String) {
        analyst.logEvent("user_theme_apply", mapOf("theme_id" to themeId, "locale" to locale))
    }
}
