/*
 * Logs gem shop events to the shared analyst. Each method sends a fixed event name with a map of
 * parameters built from its arguments. The reward popup events carry item_name, payment_type and
 * value, the mission events carry only item_name, and the charge error event carries only value.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.actionlog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

// 젬상점
object ActionChargeAnalytics {

    // 젬상점-보상팝업창-추가보상 클릭
    fun logRewardBonusClick(itemName: String, paymentType: String, value: String) {
        // Sends the same three keys as the cancel event below, so the two can be compared per item
        // and payment type.
        analyst.logEvent(
            "user_charge_reward_bonus_btn_click",
            mapOf(
                "item_name" to itemName,
                "payment_type" to paymentType,
                "value" to value
            )
        )
    }

    // 젬상점-보상팝업창-취소 클릭
    fun logRewardBonusCancelClick(itemName: String, paymentType: String, value: String) {
        analyst.logEvent(
            "user_charge_reward_bonus_cancel_click",
            mapOf(
                "item_name" to itemName,
                "payment_type" to paymentType,
                "value" to value
            )
        )
    }

    // 젬상점-충전 오류 닫기 클릭
    fun logChargeErrorClose(value: Int) {
        // Here value is an Int, while the reward events pass it as a String.
        analyst.logEvent(
            "user_charge_error_close_click",
            mapOf("value" to value)
        )
    }

    // 젬상점-미션 완료
    fun logMissionComplete(itemName: String) {
        // The mission complete and mission dialog view events share item_name, which links a shown
        // mission to its completion.
        analyst.logEvent(
            "user_charge_mission_complete",
            mapOf("item_name" to itemName)
        )
    }

    // 젬상점-미션 다이얼로그 노출
    fun logMissionDialogView(itemName: String) {
        analyst.logEvent(
            "user_charge_mission_dialog_view",
            mapOf("item_name" to itemName)
        )
    }
}
