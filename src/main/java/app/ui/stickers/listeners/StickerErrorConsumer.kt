/*
 * Shows a failed sticker request's message in an error dialog on the all-stickers fragment, then
 * logs the throwable.
 */
package app.ui.stickers.listeners

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingAllStickersFragment

class StickerErrorConsumer(private val fragment: SettingAllStickersFragment) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // A throwable with no message shows the text "null", because toString is called on a
        // nullable value.
        fragment.errorDialog = ErrorDialog.getInstance(fragment.requireContext())
            .setContent(e.message.toString(), false)
        fragment.errorDialog.show()
        logger.log(e)
    }
}
