/*
 * Redraws every row of the activity's last adapter by reporting a full data set change.
 */
package app.store.themeinfo.callback

import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class AdapterRefreshRunnable(
        private val activity: ThemeInfoActivity
) : Runnable {
    override fun run() {
        activity.lastAdapter.notifyDataSetChanged()
    }
}
