/*
 * Inflates the gift tutorial layout and puts it into an AlertDialog.Builder. dialog stays null
 * until a caller creates it, and dismiss() only acts on a showing dialog. The nested Builder just
 * carries the callback that GiftTutorialBuildClickListener invokes.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import kr.pelnolia.keyboardsdk.R

class GiftTutorialDialog(context: Context) {

    /** R.layout.dialog_gift_tutorial 에 해당하는 View */
    val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_gift_tutorial, null)
    /** 위 레이아웃을 담고 있는 AlertDialog */
    var dialog: AlertDialog? = null
    val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
        .setView(layout)

    fun dismiss() {
        // Safe to call repeatedly: nothing happens when the dialog is null or already hidden.
        dialog?.takeIf { it.isShowing }?.dismiss()
    }


    class Builder(val context: Context) {

        /**
         * Null means a click through GiftTutorialBuildClickListener does nothing.
         */
        var callback: ((dialog: GiftTutorialDialog) -> Unit)? = null
    }
}
