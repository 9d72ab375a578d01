/*
 * Logs a restore-click analytics event through the shared analyst, then calls the sync fragment's
 * onRestoreConfirmed right away, without showing any dialog first.
 */
package app.listener

import android.view.View

import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionSettingAnalytics
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingSyncFragment

class SyncRestoreClickListener(
    private val analytics: ActionSettingAnalytics,
    private val fragment: SettingSyncFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        analyst.logEvent("user_setting_restore_click")
        fragment.onRestoreConfirmed()
    }
}
