package app.charge.dialog.listeners

import android.content.DialogInterface
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemCreateDialog

/**
 * Stops the gemstone animation once the dialog is gone.
 */
class GemCreateDismissListener(private val dialog: GemCreateDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        dialog.gemstoneAnimation.stop()
    }
}
