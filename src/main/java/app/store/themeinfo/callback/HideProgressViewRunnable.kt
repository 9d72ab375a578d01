/*
 * Sets the progress layout to GONE when run, with a body that matches the other progress-hiding
 * runnable.
 */
package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class HideProgressViewRunnable(
        private val activity: ThemeInfoActivity
) : Runnable {
    override fun run() {
        activity.binding.progressLayout.visibility = View.GONE
    }
}
