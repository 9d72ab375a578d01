/*
 * Runnable that makes the activity's item adapter rebind every row by calling
 * notifyDataSetChanged.
 */
package app.mytheme.live.listeners

import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity

class LiveThemeNotifyRunnable(private val activity: CustomLiveThemeActivity) :
    Runnable {
    override fun run() {
        activity.itemAdapter.notifyDataSetChanged()
    }

}
