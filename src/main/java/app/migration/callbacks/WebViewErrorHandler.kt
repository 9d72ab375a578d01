/*
 * RxJava error consumer that shows the web view activity's error dialog and then passes the error
 * to the shared logger.
 */
package app.migration.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.WebViewActivity
import kr.pelnolia.playkeyboard.common.func.debug.logger

class WebViewErrorHandler(private val activity: WebViewActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        activity.showErrorDialog()
        logger.log(throwable)
    }
}
