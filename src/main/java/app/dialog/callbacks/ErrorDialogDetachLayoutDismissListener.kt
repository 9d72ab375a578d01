/*
 * Detaches the ErrorDialog's layout view from its current parent when the dialog is dismissed, so
 * the same view can be attached again later.
 */
package app.dialog.callbacks

import android.content.DialogInterface
import android.view.ViewGroup
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

class ErrorDialogDetachLayoutDismissListener(private val dialog: ErrorDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // A null parent means the layout was never attached or was already removed, and then
        // nothing happens.
        if (this.dialog.layout.parent != null) {
            (this.dialog.layout.parent as ViewGroup).removeView(this.dialog.layout)
        }
    }
}
