/*
 * Runs HideViewRunnable on the calling thread and then logs the error; the cast fails unless the
 * input is a Throwable.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ThemeInfoLogErrorConsumer(private val activity: ThemeInfoActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        val throwable= t as Throwable
        HideViewRunnable(activity).run()
        logger.log(throwable)
    }
}
