/*
 * Banner-image click handler that runs the banner's optional in-app action, logs a click event
 * tagged with the image URL, then dismisses the dialog.
 */
package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleBannerDialog
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler

class BannerImageClickAction(
    private val action: String?,
    private val imageUrl: String,
    private val activity: MainActivity
) : (SimpleBannerDialog) -> Unit {

    override fun invoke(dlg: SimpleBannerDialog) {
        // A null action skips this step, but the event is still logged and the dialog is still
        // closed.
        action?.let { PlayInAppActionHandler.handleAction(activity, it) }
        analyst.logEvent(
            "user_app_open_popup_cta_click",
            mapOf("value" to imageUrl)
        )
        dlg.dismiss()
    }
}
