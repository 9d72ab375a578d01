/*
 * Handles the close button of the upload-failure dialog. It logs the close for the theme and
 * dismisses the dialog, leaving the page open so the user can try again.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionStoreAnalytics
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog

class ParticipateErrorCloseAction(val activity: BrandThemeParticipatePageActivity) :
    Function1<SimpleErrorDialog, Unit> {
    override fun invoke(dialog: SimpleErrorDialog) {
        ActionStoreAnalytics.logBrandThemeFailClose(
            activity.themeData.themeId,
            activity.themeData.brandType
        )

        dialog.dismiss()
    }
}
