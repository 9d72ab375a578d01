/*
 * Handles the cancel button of the review delete prompt: it closes the dialog and sends nothing.
 */
package kr.pelnolia.playkeyboard.store.eventinfo

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

object DeleteReviewDismissAction : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        dialog.dismiss()
    }
}
