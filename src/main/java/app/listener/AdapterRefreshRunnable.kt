/*
 * Redraws every row of the toolbar settings fragment by telling its adapter that the whole data
 * set changed.
 */
package app.listener

import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingToolbarPreferenceFragment

class AdapterRefreshRunnable(
    private val fragment: SettingToolbarPreferenceFragment,
) : Runnable {
    override fun run() {
        fragment.adapter.notifyDataSetChanged()
    }
}
