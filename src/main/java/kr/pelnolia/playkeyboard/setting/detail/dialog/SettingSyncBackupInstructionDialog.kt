/*
 * Shows the most recent backup text in a dialog and hands the confirm and dismiss buttons to
 * listener objects that receive the dialog itself. The host is the target fragment, which onAttach
 * casts to Listener so a confirmation can be passed back. The "recent" argument must be set before
 * setupViews runs.
 */
package kr.pelnolia.playkeyboard.setting.detail.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.ui.sync.listeners.BackupInstructionConfirmListener
import app.ui.sync.listeners.BackupInstructionDismissListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseDialog

class SettingSyncBackupInstructionDialog : BaseDialog() {
    interface Listener {
        fun onInstructionConfirmed()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var recentBackup: String
    lateinit var listener: Listener

    override fun getLayoutId(): Int {
        return R.layout.dialog_setting_sync_backup_instruction
    }

    override fun getScreenClass(): String {
        return "SettingSyncBackupInstructionDialog"
    }

    override fun setupViews() {
        // The !! throws if the arguments bundle or its "recent" string is missing; an empty string
        // is allowed and is replaced below with the zero-backup text.
        recentBackup = arguments?.getString("recent")!!

        var recentBackupString = recentBackup
        if (recentBackupString == "") {
            recentBackupString = getString(R.string.setting_sync_recent_backup_zero)
        }

        view!!.findViewById<TextView>(R.id.backup_recent_content).text = recentBackupString

        view!!.findViewById<Button>(R.id.bt_toolbar_confirm)
            .setOnClickListener(BackupInstructionConfirmListener(this))
        view!!.findViewById<Button>(R.id.bt_toolbar_dismiss)
            .setOnClickListener(BackupInstructionDismissListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if no target fragment was set or if it does not implement Listener.
        listener = targetFragment as Listener
    }
}
