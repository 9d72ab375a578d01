/*
 * Reaction-complete dialog callback that runs the activity's buy flow first and only then
 * dismisses the dialog.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleReactionCompleteDialog

class ReactionCompleteBuyListener(private val activity: ThemeInfoActivity) :
    (SimpleReactionCompleteDialog) -> Unit {

    override operator fun invoke(dialog: SimpleReactionCompleteDialog) {
        with(activity) {
            onBuyButtonClick()
            dialog.dismiss()
        }
    }
}
