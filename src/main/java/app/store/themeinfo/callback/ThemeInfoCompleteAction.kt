package app.store.themeinfo.callback

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

/**
 * Runs a [HideProgressRunnable] on the UI thread.
 */
class ThemeInfoCompleteAction(private val activity: ThemeInfoActivity) : Action {
    override fun run() {
        // The runnable is posted to the UI thread whichever thread delivers completion.
        activity.runOnUiThread(HideProgressRunnable(activity))
    }
}
