/*
 * A stateless singleton usable as a SimpleDialog callback that dismisses the dialog passed to it.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * 다이얼로그를 닫습니다.
 */
object CloseDialogAction : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        dialog.dismiss()
    }
}
