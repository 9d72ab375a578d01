/*
 * Forwards events named by the caller to the shared analyst. Each call sends at most one
 * parameter, passed as a single pair rather than a map: layout_id, theme_id, keyword, or none.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.actionlog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

object ActionNUXAnalytics {
    fun logLayoutEvent(name: String, layoutId: String) {
        analyst.logEvent(name, "layout_id" to layoutId)
    }

    fun logEvent(name: String) {
        analyst.logEvent(name)
    }

    fun logThemeEvent(name: String, themeId: String) {
        analyst.logEvent(name, "theme_id" to themeId)
    }

    fun logKeywordEvent(name: String, keyword: String) {
        analyst.logEvent(name, "keyword" to keyword)
    }
}
