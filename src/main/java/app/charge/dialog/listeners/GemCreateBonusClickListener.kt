package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemCreateDialog

/**
 * The "create gem" button: runs the builder's onCreate action (which closes the dialog), or just
 * closes the dialog when none is set.
 */
class GemCreateBonusClickListener(
    private val builder: GemCreateDialog.Builder,
    private val dialog: GemCreateDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val action = builder.onCreate
        if (action != null) action(dialog) else dialog.dismissDialog()
    }
}
