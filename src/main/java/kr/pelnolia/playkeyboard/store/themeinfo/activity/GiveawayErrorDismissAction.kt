/*
 * Handles the button on both upload-success dialogs. It logs a close event and a
 * participation-complete event for the theme, then ends the page with RESULT_OK and dismisses the
 * dialog.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.app.Activity
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionStoreAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog

class GiveawayErrorDismissAction(val activity: BrandThemeParticipatePageActivity) :
    Function1<SimpleErrorDialog, Unit> {
    override fun invoke(dialog: SimpleErrorDialog) {
        ActionStoreAnalytics.logBrandThemeFailClose(
            activity.themeData.themeId,
            activity.themeData.brandType
        )

        ServiceStoreAnalytics.logBrandThemeParticipateComplete(
            activity.themeData.themeId,
            activity.themeData.brandType.name
        )

        // The result is set before finish, so the calling activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        dialog.dismiss()
    }
}
