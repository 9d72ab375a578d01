/*
 * Logs brand theme store events to the shared analyst. Each event pairs the theme id with the
 * brand type's name sent under item_name.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.actionlog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.model.BrandThemeType

object ActionStoreAnalytics {
    // 브랜드 테마 실패 닫기 클릭
    fun logBrandThemeFailClose(themeId: String, brandType: BrandThemeType) {
        // item_name takes brandType.name instead of an item label, so failures can be grouped by
        // brand type.
        analyst.logEvent(
            "user_brand_theme_fail_close_click",
            mapOf(
                "theme_id" to themeId,
                "item_name" to brandType.name
            )
        )
    }

    // 업로드 버튼 클릭
    fun logBrandThemeImgUploadClick(themeId: String, brandType: BrandThemeType) {
        // Uses the same two keys as the failure event, so uploads and failures can be matched per
        // theme.
        analyst.logEvent(
            "user_brand_theme_img_upload_btn_click",
            mapOf(
                "theme_id" to themeId,
                "item_name" to brandType.name
            )
        )
    }
}
