package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleReactionCompleteDialog

class ReactionCompleteGiftRequestListener(private val activity: ThemeInfoActivity) :
    (SimpleReactionCompleteDialog) -> Unit {

    override operator fun invoke(dialog: SimpleReactionCompleteDialog) {
        with(activity) {
            requestGift()
            // If requestGift throws, the dialog stays open, because dismissal comes after it.
            dialog.dismiss()
        }
    }
}
