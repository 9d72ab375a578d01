/*
 * Rx action that posts a HideProgressViewRunnable for the activity onto the activity's UI thread,
 * so callers may invoke it from any thread.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class RunOnUiAction(private val activity: ThemeInfoActivity) : Action {

    @Throws(Exception::class)
    override fun run() {
        activity.runOnUiThread(HideProgressViewRunnable(activity))
    }
}
