package app.store.themeinfo.callback

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity

/**
 * The refused participation's "try again" button: the page's join button takes a new try (the
 * upload is over), and the dialog closes.
 */
class ParticipateErrorRetryListener(val activity: BrandThemeParticipatePageActivity) : (SimpleErrorDialog) -> Unit {
    override fun invoke(dialog: SimpleErrorDialog) {
        activity.isUploading = false
        activity.refreshSubmitButton()
        dialog.dismiss()
    }
}
