/*
 * Marks snow as enabled on the activity and shows the snowfall view if search results are on
 * screen. The flag also lets KeyboardLayoutListener hide and show the view as the keyboard moves.
 */
package app.search

import android.view.View
import com.jetradarmobile.snowfall.SnowfallView
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity

class SnowfallShowRunnable(
    private val rootActivity: BaseSearchActivity
) : Runnable {

    override fun run() {
        rootActivity.snowEnabled = true
        if (rootActivity.searchMode == BaseSearchActivity.SearchMode.SEARCH_RESULT) {
            (rootActivity.findViewById<SnowfallView>(R.id.swfView)).visibility =
                View.VISIBLE
        }
    }
}
