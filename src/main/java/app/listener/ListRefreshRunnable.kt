/*
 * Redraws every row of the autotext list by telling the fragment's adapter that its whole data set
 * changed.
 */
package app.listener

import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAutotextFragment

class ListRefreshRunnable(
    private val fragment: SettingAutotextFragment,
) : Runnable {
    override fun run() {
        val adapter = fragment.adapter
        adapter.notifyDataSetChanged()
    }
}
