/*
 * Shows the most recent backup text before a restore and hands the confirm and dismiss buttons to
 * listener objects that receive the dialog itself. The "recent" argument must be present before
 * setupViews runs, and the target fragment, cast to Listener in onAttach, is the receiver for the
 * confirmation.
 */
package kr.pelnolia.playkeyboard.setting.detail.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.ui.sync.listeners.RestoreInstructionConfirmListener
import app.ui.sync.listeners.RestoreInstructionDismissListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseDialog

class SettingSyncRestoreInstructionDialog : BaseDialog() {
    interface Listener {
        fun onRestoreConfirmed()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var recentBackup: String
    lateinit var listener: Listener

    override fun getLayoutId(): Int {
        return R.layout.dialog_setting_sync_restore_instruction
    }

    override fun getScreenClass(): String {
        return "SettingSyncRestoreInstructionDialog"
    }

    override fun setupViews() {
        // The !! throws if the arguments or the "recent" string are missing; an empty string is
        // swapped below for the zero-backup text.
        recentBackup = arguments?.getString("recent")!!

        var recentBackupString = recentBackup
        if (recentBackupString == "") {
            recentBackupString = getString(R.string.setting_sync_recent_backup_zero)
        }

        view!!.findViewById<android.widget.TextView>(R.id.backup_recent_content).text = recentBackupString

        view!!.findViewById<android.widget.Button>(R.id.restore_instruction_confirm)
            .setOnClickListener(RestoreInstructionConfirmListener(this))
        view!!.findViewById<android.widget.Button>(R.id.restore_instruction_dismiss)
            .setOnClickListener(RestoreInstructionDismissListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if no target fragment was set or if it does not implement Listener.
        listener = targetFragment as Listener
    }
}
