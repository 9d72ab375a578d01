/*
 * Detaches the banner dialog's layout from its parent view when the dialog is dismissed.
 */
package app.dialog.callbacks

import android.content.DialogInterface
import android.view.ViewGroup
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleBannerDialog

class BannerDismissListener(private val dialog: SimpleBannerDialog) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // Skipped when the layout is already detached; the cast assumes the parent is a ViewGroup.
        if (dialog.layout.parent != null) {
            (dialog.layout.parent as ViewGroup).removeView(dialog.layout)
        }
    }
}
