/*
 * Sends one analytics event each time the marketing notification setting changes, carrying the new
 * boolean value.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.servicelog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

object ServiceNotificationAnalytics {

    fun logMarketingChange(value: Boolean) {
        analyst.logEvent("user_noti_marketing_change", mapOf("value" to value))
    }
}
