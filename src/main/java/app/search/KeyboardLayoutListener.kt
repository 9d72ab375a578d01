/*
 * Hides the snowfall view while the soft keyboard is open and shows it again when the keyboard
 * closes, but only once snow is enabled and only in search-result mode.
 */
package app.search

import android.view.View
import android.view.ViewTreeObserver
import com.jetradarmobile.snowfall.SnowfallView
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class KeyboardLayoutListener(
    private val rootActivity: BaseSearchActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The keyboard's height is the window height minus the root view's; above 200dp it counts
        // as open, so smaller gaps are ignored.
        val diff =
            rootActivity.activityRootView.rootView.height -
                    rootActivity.activityRootView.height
        val keyboardUp = diff > CalculateUtils.dp2px(200f)
        if (rootActivity.snowEnabled) {
            if (keyboardUp) {
                rootActivity.findViewById<SnowfallView>(R.id.swfView).visibility =
                    View.GONE
            } else {
                if(rootActivity.searchMode == BaseSearchActivity.SearchMode.SEARCH_RESULT){
                    rootActivity.findViewById<SnowfallView>(R.id.swfView).visibility =
                        View.VISIBLE
                }
            }
        }
    }
}
