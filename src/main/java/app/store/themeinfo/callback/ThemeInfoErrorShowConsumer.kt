/*
 * Error handler that builds a network error dialog, stores it in the activity's errorDialog and
 * shows it at once. Unlike ThemeInfoErrorDialogConsumer, it does not log the throwable.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ThemeInfoErrorShowConsumer(
    private val activity: ThemeInfoActivity
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog!!.show()
    }
}
