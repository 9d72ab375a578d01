/*
 * On confirm, dismisses the backup instruction dialog first and only then calls its listener's
 * onInstructionConfirmed.
 */
package app.ui.sync.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncBackupInstructionDialog

class BackupInstructionConfirmListener(private val dialog: SettingSyncBackupInstructionDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.listener.onInstructionConfirmed()
    }
}
