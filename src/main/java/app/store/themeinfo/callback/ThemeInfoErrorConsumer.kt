package app.store.themeinfo.callback

import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ThemeInfoErrorConsumer(private val activity: ThemeInfoActivity) : Consumer<Any> {

    /**
     * Shows the network error dialog, stores it in errorDialog, then hands it with the error to
     * dismissErrorDialog.
     */
    override fun accept(t: Any) {
        val e= t as Throwable
        var errorDialog = ErrorDialog.getInstance(activity)
        errorDialog = errorDialog.setNetworkError(false)
        activity.errorDialog= errorDialog
        CommonHelpers.showErrorDialog(errorDialog,e)
    }
}
