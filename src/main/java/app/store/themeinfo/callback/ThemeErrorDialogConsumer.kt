package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

/**
 * Consumer that shows a network error dialog when a request fails.
 */
class ThemeErrorDialogConsumer(private val activity: ThemeInfoActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // canFinish is true here, unlike ThemeLoadErrorConsumer. The dialog is kept on the
        // activity before it is shown.
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(canFinish = true)
        activity.errorDialog!!.show()
    }
}
