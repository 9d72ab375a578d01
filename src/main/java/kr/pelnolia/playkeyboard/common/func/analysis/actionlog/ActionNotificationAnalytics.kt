/*
 * Logs a click on a notification item to the shared analyst, with the clicked item's id sent as
 * item_id.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.actionlog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

object ActionNotificationAnalytics {
    // 알림 아이템 클릭
    fun logItemClick(itemId: String) {
        analyst.logEvent(
            "user_notification_item_click",
            mapOf("item_id" to itemId)
        )
    }
}
