/*
 * Handles a failed review count request. It releases isLoadingBottom, logs the throwable and shows
 * a network error dialog.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ReviewCountErrorConsumer(val activity: ThemeInfoActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        val throwable = o as Throwable
        activity.let {
            it.isLoadingBottom = false
            it.errorDialog = ErrorDialog.getInstance(it).setNetworkError(false)
            logger.log(throwable)
            it.errorDialog!!.show()
        }
    }
}
