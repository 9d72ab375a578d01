/*
 * Starts the backup flow from the sync settings screen. It logs a click event, logs a second event
 * when no user is logged in, and then goes on to the fragment's backup step in both cases.
 */
package app.listener

import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionSettingAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingSyncFragment
import kr.pelnolia.playkeyboard.util.UserUtil

class BackupClickListener(
    private val analyticsAction: ActionSettingAnalytics,
    private val fragment: SettingSyncFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        analyst.logEvent("user_setting_backup_click")

        if (!UserUtil.isLoggedIn()) {
            analyst.logEvent("user_setting_backup_login")
        }
        fragment.onInstructionConfirmed()
    }
}
