package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

/**
 * Consumer that handles a failed request.
 *
 * The sequence includes:
 * 1. Clear the in-flight flag
 * 2. Show error dialog to user
 */
class ThemeLoadErrorConsumer(private val activity: ThemeInfoActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The flag is cleared for any error, so the next review page load is not blocked.
        activity.isLoadingTop = false

        // canFinish is false here, unlike ThemeErrorDialogConsumer.
        activity.errorDialog = ErrorDialog.getInstance(activity)
                .setNetworkError(canFinish = false)
        activity.errorDialog!!.show()
    }
}
