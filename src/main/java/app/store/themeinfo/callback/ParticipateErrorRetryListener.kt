package app.store.themeinfo.callback

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity

/**
 * The refused participation's "try again" button: closes the dialog, and the page's join button
 * sends the participation again.
 */
class ParticipateErrorRetryListener(val activity: BrandThemeParticipatePageActivity) : (SimpleErrorDialog) -> Unit {
    override fun invoke(dialog: SimpleErrorDialog) {
        dialog.dismiss()
    }
}
