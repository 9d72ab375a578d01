/*
 * Handles the report button of the upload-failure dialog. It logs the click with the theme id and
 * brand type name, and reads the report form URL from FirebaseRCUtils. Then it starts a
 * GET_ACCOUNTS permission check whose listener receives that URL.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.Manifest
import com.gun0912.tedpermission.normal.TedPermission
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.cs.BrandThemePermissionListener
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils

class ParticipateErrorReportAction(val activity: BrandThemeParticipatePageActivity) :
    Function1<SimpleErrorDialog, Unit> {
    override fun invoke(dialog: SimpleErrorDialog) {
        analyst.logEvent(
            "user_brand_theme_fail_feedback_click",
            mapOf("theme_id" to activity.themeData.themeId,
                "item_name" to activity.themeData.brandType.name)
        )

        // The URL is read on each click and handed to BrandThemePermissionListener unchanged.
        val formUrl = FirebaseRCUtils.getString(
            FirebaseRCUtils.Parameters.BRAND_THEME_CS_REPORT_GOOGLE_FORM
        )

        // The report form opens once the account permission is granted
        val builder = TedPermission.create()
        builder.setDeniedMessage(R.string.brand_report_permission_denied)
        builder.setPermissionListener(BrandThemePermissionListener(formUrl))
        builder.setPermissions(Manifest.permission.GET_ACCOUNTS)
        builder.check()

        // The dialog is dismissed right after check() is called; the listener handles the
        // permission outcome.
        dialog.dismiss()
    }
}
