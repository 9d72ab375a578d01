/*
 * Builds a SimpleDialog with the failed-URL title and message, stores it in the activity's dialog
 * field, and shows it. R and AppR name the same resource class, imported under two names.
 */
package app.migration.callbacks

import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.R as AppR
import kr.pelnolia.playkeyboard.application.WebViewActivity
import kr.pelnolia.playkeyboard.application.WebViewInitLayoutDialogAction
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * Same failed-URL dialog as the handle-URL case, but closing runs
 * WebViewInitLayoutDialogAction.
 */
class WebViewInitDialogTask(private val activity: WebViewActivity) : Runnable {
    override fun run() {
        val builder = SimpleDialog.Builder(activity)
        builder.setTitle(AppR.string.fail_get_url)
        builder.setMessage(AppR.string.fail_get_url_dialog)
        builder.setLeftButton2(
            R.string.btn_close, true,
            WebViewInitLayoutDialogAction(
                activity
            )
        )
        val dialog = builder.build()
        // The dialog is assigned before show, so the activity already holds a reference to it
        // while it is on screen.
        activity.dialog = dialog
        dialog.show(false)
    }
}
