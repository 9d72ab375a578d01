/*
 * Error consumer for the sticker detail screen. It logs the throwable, builds an error dialog with
 * setNetworkError(false), stores that dialog on the activity and shows it.
 */
package app.setting.stickerstore.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerDetailActivity

class StickerDetailErrorConsumer(val activity: SettingStickerDetailActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        val t = o as Throwable
        logger.log(t)
        val errorDialog = ErrorDialog.getInstance(activity)
                .setNetworkError(false)
        activity.errorDialog = errorDialog
        errorDialog.show()
    }
}
