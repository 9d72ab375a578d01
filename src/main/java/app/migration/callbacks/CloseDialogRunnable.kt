/*
 * Builds a dialog with a title, a message and one close button, stores it on the activity and
 * shows it, leaving the activity open.
 */
package app.migration.callbacks

import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.ChannelIOWebViewActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * 닫기 버튼만 있는 안내 다이얼로그를 띄운다
 */

class CloseDialogRunnable(private val activity: ChannelIOWebViewActivity) : Runnable {
    override fun run() {
        val builder = SimpleDialog.Builder(activity)
        builder.setTitle(R.string.dialog_bubble_info_cant_send_title)
        builder.setMessage(R.string.dialog_bubble_info_cant_send_desc)
        // The click callback is empty, so closing only dismisses the dialog.
        builder.setRightButton(R.string.btn_close, true) { }
        val dialog = builder.build()
        activity.dialog = dialog
        dialog.show(false)
    }
}
