/*
 * Builds the failed-URL SimpleDialog for the process web view, keeps it in the activity's
 * simpleDialog field, and then shows it. R and AppR both refer to the same keyboardsdk resource
 * class.
 */
package app.migration.callbacks

import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.R as AppR
import kr.pelnolia.playkeyboard.application.WebViewProcessActivity
import kr.pelnolia.playkeyboard.application.OverrideUrlDialogDismissAction
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * Failed-URL dialog whose close button runs OverrideUrlDialogDismissAction.
 */
class WebViewProcessInitDialogTask(private val activity: WebViewProcessActivity) : Runnable {
    override fun run() {
        val builder = SimpleDialog.Builder(activity)
        builder.setTitle(AppR.string.fail_get_url)
        builder.setMessage(AppR.string.fail_get_url_dialog)
        builder.setLeftButton2(
            R.string.btn_close, true,
            OverrideUrlDialogDismissAction(
                activity
            )
        )
        val dialog = builder.build()
        // The field is set before show, so the activity can reach the visible dialog through
        // simpleDialog.
        activity.simpleDialog = dialog
        dialog.show(false)
    }
}
