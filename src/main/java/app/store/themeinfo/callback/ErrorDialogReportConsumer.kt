/*
 * Handles an Rx error on the theme info screen by building an error dialog with no message,
 * storing it on the activity, showing it and then logging the throwable.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ErrorDialogReportConsumer internal constructor(private val themeInfoActivity: ThemeInfoActivity) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        themeInfoActivity.errorDialog = ErrorDialog.getInstance(themeInfoActivity).setContent(null, false)
        themeInfoActivity.errorDialog!!.show()
        logger.log(throwable)
    }


}
