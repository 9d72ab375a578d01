package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionThemeInfoAnalytics

/** 선물 전송 성공 시 액션 로그 + 완료 다이얼로그 표시 */
class GiftSuccessDialogHandler(private val activity: ThemeInfoActivity) : (Int) -> Unit {
    override fun invoke(responseCode: Int) {
        // The response code is never checked, so every call logs and shows the dialog.
        ActionThemeInfoAnalytics.logPresetCompleteShow(activity.themeData.themeId)
        activity.giftSuccessDialog.show()
    }
}
