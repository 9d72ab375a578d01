package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class ThemeInfoErrorLogConsumer(private val activity: ThemeInfoActivity) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(o: Any) {
        val throwable = o as Throwable
        // This replaces any dialog already held in errorDialog. The new one is shown before the
        // throwable is logged.
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog!!.show()
        logger.log(throwable)
    }
}
