/*
 * Closes the backup instruction dialog; unlike the confirm button, it makes no listener call.
 */
package app.ui.sync.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncBackupInstructionDialog

class BackupInstructionDismissListener(private val dialog: SettingSyncBackupInstructionDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
