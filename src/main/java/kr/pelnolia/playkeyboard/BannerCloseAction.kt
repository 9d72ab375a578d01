/*
 * Close handler for a SimpleBannerDialog that logs a close-click analytics event tagged with the
 * banner's image URL, then dismisses the dialog.
 */
package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleBannerDialog

class BannerCloseAction(
    private val imageUrl: String
) : (SimpleBannerDialog) -> Unit {

    override fun invoke(dlg: SimpleBannerDialog) {
        analyst.logEvent(
            "user_app_open_popup_close_click",
            mapOf("value" to imageUrl)
        )
        dlg.dismiss()
    }
}
