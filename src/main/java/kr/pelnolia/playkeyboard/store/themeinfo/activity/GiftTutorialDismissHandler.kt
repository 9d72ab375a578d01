/*
 * Closes the gift tutorial dialog passed to it, then toggles the activity's floating action menu
 * through ThemeInfoActivity's static helper.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.GiftTutorialDialog

/** 선물 튜토리얼 다이얼로그 닫기 + FAB 메뉴 토글 */
class GiftTutorialDismissHandler(private val activity: ThemeInfoActivity) : (GiftTutorialDialog) -> Unit {
    override fun invoke(dialog: GiftTutorialDialog) {
        dialog.dismiss()
        ThemeInfoActivity.toggleFabMenu(activity)
    }
}
