/*
 * Shows the same dialog as CloseDialogRunnable and stores it on the activity. Here, though, the
 * close button also finishes the activity.
 */
package app.migration.callbacks

import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.ChannelIOWebViewActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 *webview 의 콜백
 */

class WebViewDialogRunnable(private val activity: ChannelIOWebViewActivity) : Runnable {
    override fun run() {
        val builder = SimpleDialog.Builder(activity)
        builder.setTitle(R.string.dialog_bubble_info_cant_send_title)
        builder.setMessage(R.string.dialog_bubble_info_cant_send_desc)
        // Closing the dialog ends the web view screen as well.
        builder.setRightButton(R.string.btn_close, true) { activity.finish() }
        val dialog = builder.build()
        activity.dialog = dialog
        dialog.show(false)
    }
}
