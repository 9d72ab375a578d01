/*
 * Closes the restore instruction dialog on click and does nothing else; the listener is not
 * notified.
 */
package app.ui.sync.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncRestoreInstructionDialog

class RestoreInstructionDismissListener(private val dialog: SettingSyncRestoreInstructionDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
