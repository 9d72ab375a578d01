/*
 * Closes the invitation dialog's inner dialog on click; nothing happens when that inner dialog is
 * null.
 */
package setting.main.ui.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.main.ui.InvitationDialog

class InvitationDismissListener(
    private val dialog: InvitationDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dialog?.dismiss()
    }
}
