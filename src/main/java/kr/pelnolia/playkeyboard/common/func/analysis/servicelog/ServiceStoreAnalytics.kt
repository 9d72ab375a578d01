/*
 * Sends store analytics events for brand themes, direct theme purchase and sharing. Each one is a
 * single logEvent call with a small parameter map.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.servicelog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

object ServiceStoreAnalytics {

    /**
     * The brandType argument is logged under the key item_name, not brand_type. Both participate
     * methods below use the same key.
     */
    fun logBrandThemeDone(themeId: String, brandType: String) {
        analyst.logEvent("user_brand_theme_done", mapOf("theme_id" to themeId, "item_name" to brandType))
    }

    fun logBrandThemeParticipateComplete(themeId: String, brandType: String) {
        analyst.logEvent("user_brand_theme_participate_complete", mapOf("theme_id" to themeId, "item_name" to brandType))
    }

    fun logBrandThemeParticipateFail(themeId: String, brandType: String, value: Int) {
        analyst.logEvent("user_brand_theme_participate_fail", mapOf("theme_id" to themeId, "item_name" to brandType, "value" to value))
    }

    fun logThemeDirectPurchase(themeId: String) {
        analyst.logEvent("user_theme_req_prst_direct_purchase", mapOf("theme_id" to themeId))
    }

    /**
     * Uses the generic share event name with content_type and item_id keys, so the theme id is
     * filed under item_id.
     */
    fun logShare(type: String, themeId: String) {
        analyst.logEvent(
            "share", mapOf(
                "content_type" to type,
                "item_id" to themeId,
            )
        )
    }
}
