/*
 * Builder keeps the texts and the positive listener in fields and applies them only in build, so
 * they must be set before build is called.
 */
package co.vellezo.offerwall.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The SDK's alert: a message with a positive and, when its text is set, a negative button. */
class VellezoDialog {
    class Builder(context: Context?) : AlertDialog.Builder(context) {
        var content: String? = null
        var positiveText: String? = "확인"
        var negativeText: String? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        fun setPositiveButtonText(text: String?) = apply { positiveText = text }

        fun setPositiveButtonListener(listener: DialogInterface.OnClickListener?) = apply { positiveListener = listener }

        fun build(): AlertDialog {
            content?.let { setMessage(it) }
            // A null positive text leaves out the positive button; the negative button has no
            // listener, so a tap on it only dismisses the dialog.
            positiveText?.let { setPositiveButton(it, positiveListener) }
            negativeText?.let { setNegativeButton(it, null) }
            return create()
        }
    }
}
