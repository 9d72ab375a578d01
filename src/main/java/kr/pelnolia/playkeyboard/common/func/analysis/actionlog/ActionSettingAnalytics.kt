/*
 * Logs settings backup and restore clicks to the shared analyst as events with no parameters.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.actionlog

import kr.pelnolia.playkeyboard.common.func.analysis.analyst

object ActionSettingAnalytics {
    fun backUp() {
        analyst.logEvent("user_setting_backup_click")
    }

    fun restore() {
        analyst.logEvent("user_setting_restore_click")
    }
}
