/*
 * On confirm, dismisses the restore instruction dialog first, then tells its listener that the
 * restore was confirmed.
 */
package app.ui.sync.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncRestoreInstructionDialog

class RestoreInstructionConfirmListener(private val dialog: SettingSyncRestoreInstructionDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.listener.onRestoreConfirmed()
    }
}
