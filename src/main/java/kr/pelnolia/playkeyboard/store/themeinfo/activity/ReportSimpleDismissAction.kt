/*
 * Stateless callback that only dismisses the report dialog's SimpleDialog when it is invoked.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

internal object ReportSimpleDismissAction : (SimpleDialog) -> Unit {

    override fun invoke(simpleDialog: SimpleDialog) {
        simpleDialog.dismiss()
    }

}
