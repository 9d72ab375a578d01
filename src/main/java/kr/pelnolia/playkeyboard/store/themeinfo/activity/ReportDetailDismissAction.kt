/*
 * Stateless callback for the report detail dialog that only dismisses the given SimpleDialog.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

internal object ReportDetailDismissAction : (SimpleDialog) -> Unit {

    override fun invoke(detailDialog: SimpleDialog) {
        detailDialog.dismiss()
    }

}
