/*
 * Error callback for web view requests that shows the activity's error dialog and logs the error,
 * casting t to Throwable.
 */
package app.migration.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.ChannelIOWebViewActivity
import kr.pelnolia.playkeyboard.common.func.debug.logger

class WebViewErrorConsumer(private val activity: ChannelIOWebViewActivity) : Consumer<Any> {
    override fun accept(t: Any?) {
        activity.showErrorDialog()
        logger.log(t as Throwable)
    }
}
