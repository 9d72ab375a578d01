/*
 * Handles an Rx error on the theme info screen. It logs the throwable first, then builds an error
 * dialog with no message, stores it on the activity and shows it. Because logging comes first, the
 * throwable is recorded even if building the dialog throws.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class LogAndShowErrorConsumer internal constructor(private val themeInfoActivity: ThemeInfoActivity) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        logger.log(throwable)
        themeInfoActivity.errorDialog = ErrorDialog.getInstance(themeInfoActivity).setContent(null, false)
        themeInfoActivity.errorDialog!!.show()
    }


}
