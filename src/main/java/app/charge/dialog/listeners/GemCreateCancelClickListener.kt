package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemCreateDialog

/**
 * Declines creating a gem now: closes the dialog.
 */
class GemCreateCancelClickListener(
    private val builder: GemCreateDialog.Builder,
    private val dialog: GemCreateDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissDialog()
    }
}
