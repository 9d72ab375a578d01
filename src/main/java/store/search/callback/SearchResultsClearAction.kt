/*
 * Hides the search root layout, notifies the adapter, then rebuilds the list items through
 * buildItems.
 */
package store.search.callback

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity

class SearchResultsClearAction(private val activity : ThemeSearchActivity) : Action {
    override fun run() {
        with(activity) {
            findViewById<ConstraintLayout>(R.id.layout_theme_search_root).visibility = View.GONE
            // The adapter is notified before buildItems runs, so this notification reflects the
            // items as they were before the rebuild.
            adapter.notifyDataSetChanged()
            buildItems()
        }
    }
}
