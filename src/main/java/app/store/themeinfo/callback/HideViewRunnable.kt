/*
 * Sets the theme info progress layout to GONE, so it is no longer drawn and takes up no layout
 * space.
 */
package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

/**
 * Runnable that hides the progress layout.
 */
class HideViewRunnable(private val activity: ThemeInfoActivity) : Runnable {
    override fun run() {
        activity.binding.progressLayout.visibility = View.GONE
    }
}
