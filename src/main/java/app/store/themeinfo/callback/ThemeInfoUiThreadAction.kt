/*
 * Rx action that posts HideViewRunnable to the activity's main thread, so it can run from streams
 * that complete on a background thread.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ThemeInfoUiThreadAction(
    private val activity: ThemeInfoActivity
) : Action {
    override fun run() {
        activity.runOnUiThread(HideViewRunnable(activity))
    }
}
