/*
 * Logs a recommended user review event to the shared analyst, with the caller's condition sent
 * under the key value.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.actionlog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

object ActionUserAnalytics {
    // 사용자 추천 리뷰 뷰
    fun logRecommendedReview(condition: String) {
        analyst.logEvent(
            "play_recommended_user_review",
            mapOf("value" to condition),
        )
    }
}
