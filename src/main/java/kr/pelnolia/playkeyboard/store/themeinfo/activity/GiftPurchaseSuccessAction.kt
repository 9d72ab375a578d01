package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionThemeInfoAnalytics

/** 선물 전송 성공 시 액션 로그 + 완료 다이얼로그 표시 */
class GiftPurchaseSuccessAction(private val activity: ThemeInfoActivity) : () -> Unit {
    override fun invoke() {
        // Logs the same way as GiftSuccessDialogHandler, but without taking a response code.
        ActionThemeInfoAnalytics.logPresetCompleteShow(activity.themeData.themeId)
        activity.giftSuccessDialog.show()
    }
}
