package app.store.themeinfo.callback

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity
import kr.pelnolia.playkeyboard.store.themeinfo.activity.GiveawayErrorDismissAction

/**
 * Subscriber for handling the Giveaway error.
 *
 * Shows an error dialog and emits false once the dialog is dismissed.
 */
class GiveawayErrorSubscriber(private val activity: BrandThemeParticipatePageActivity) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        SimpleErrorDialog.Builder(activity).apply {
            setTitle(R.string.error_general)
            setMessage(R.string.brand_theme_participate_failure)
            // The close button runs GiveawayErrorDismissAction.
            setRightButton(R.string.btn_close, true, GiveawayErrorDismissAction(activity))
            // The Single completes only when the dialog is dismissed, and never emits true.
            build().show(false).setOnDismissListener(EmitterDismissListener(emitter))
        }
    }
}
