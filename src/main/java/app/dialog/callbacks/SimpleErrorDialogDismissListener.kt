/*
 * Removes the error dialog's layout from its parent view once the dialog is dismissed.
 */
package app.dialog.callbacks

import android.content.DialogInterface
import android.view.ViewGroup
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog

class SimpleErrorDialogDismissListener(private val dialog: SimpleErrorDialog) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // Runs only while the layout still has a parent, which the code casts to ViewGroup.
        if (dialog.layout.parent != null) {
            (dialog.layout.parent as ViewGroup).removeView(dialog.layout)
        }
    }

}
