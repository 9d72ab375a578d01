/*
 * RxJava error handler for the login activity that shows the error dialog and logs the throwable,
 * but only while the list is non-empty.
 */
package app.ui.activity

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class ErrorLogConsumer(
    private val themeDownloadList: ArrayList<*>,
    private val activity: LoginActivity
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // An empty list drops the error with no dialog and no log.
        themeDownloadList.takeIf { !it.isNullOrEmpty() }?.apply {
            activity.showErrorDialog(false)
            logger.log(throwable)
        }
    }
}
