/*
 * Builds the failed-URL SimpleDialog, saves it in the activity's dialog field, and shows it. R and
 * AppR are the same resource class imported under two names, so every string here comes from it.
 */
package app.migration.callbacks

import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.R as AppR
import kr.pelnolia.playkeyboard.application.WebViewActivity
import kr.pelnolia.playkeyboard.application.WebViewHandleUrlDialogAction
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * Shows the failed-URL dialog. Its close button runs WebViewHandleUrlDialogAction.
 */
class WebViewUrlDialogTask(private val activity: WebViewActivity) : Runnable {
    override fun run() {
        val builder = SimpleDialog.Builder(activity)
        builder.setTitle(AppR.string.fail_get_url)
        builder.setMessage(AppR.string.fail_get_url_dialog)
        builder.setLeftButton2(
            R.string.btn_close, true,
            WebViewHandleUrlDialogAction(
                activity
            )
        )
        val dialog = builder.build()
        // The field is set before show, so the activity holds the dialog while it is on screen.
        activity.dialog = dialog
        dialog.show(false)
    }
}
