package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

/**
 * [View.OnClickListener] that forwards clicks to [ThemeInfoActivity.onReviewFieldClicked].
 */
class ThemeInfoClickListener(private val activity: ThemeInfoActivity) : View.OnClickListener {
    /**
     * Passes the clicked view through unchanged, so onReviewFieldClicked can tell which view
     * fired.
     */
    override fun onClick(v: View) {
        activity.onReviewFieldClicked(v)
    }
}
