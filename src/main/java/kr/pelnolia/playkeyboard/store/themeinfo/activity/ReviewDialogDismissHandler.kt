/*
 * A single stateless object shared by dialogs whose only action is to dismiss them.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/** 다이얼로그 닫기 (왼쪽 버튼) */
object ReviewDialogDismissHandler : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        dialog.dismiss()
    }
}
