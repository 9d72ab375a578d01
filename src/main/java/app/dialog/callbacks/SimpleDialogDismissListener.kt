/*
 * When the simple dialog is dismissed, its layout is removed from whatever view currently holds
 * it.
 */
package app.dialog.callbacks

import android.content.DialogInterface
import android.view.ViewGroup
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class SimpleDialogDismissListener(private val dialog: SimpleDialog) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // A parent check avoids the cast on a detached layout; any non-ViewGroup parent would fail
        // the cast.
        if (dialog.layout.parent != null) {
            (dialog.layout.parent as ViewGroup).removeView(dialog.layout)
        }
    }

}
