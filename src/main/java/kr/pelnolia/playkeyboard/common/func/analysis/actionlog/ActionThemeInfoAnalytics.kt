/*
 * Logs theme info screen events to the shared analyst. Each event carries theme_id, and the review
 * scroll event also carries an Int value.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.actionlog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

object ActionThemeInfoAnalytics {
    // 프리셋 요청 완료창 노출
    fun logPresetCompleteShow(themeId: String) {
        // Only theme_id is sent, because the event records that the preset request completion view
        // was shown.
        analyst.logEvent(
            "user_theme_info_req_prst_complete_show",
            mapOf("theme_id" to themeId)
        )
    }

    // 리뷰영역 스크롤 노출
    fun logReviewScroll(themeId: String, value: Int) {
        // The Int value is sent under value next to theme_id, for example 3 for theme "t1".
        analyst.logEvent(
            "user_theme_info_review_scroll",
            mapOf(
                "value" to value,
                "theme_id" to themeId
            )
        )
    }
}
