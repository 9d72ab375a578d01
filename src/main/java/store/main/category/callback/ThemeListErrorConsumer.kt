/*
 * Handles a failed theme-list request for the all-category fragment by showing its error dialog
 * and then stopping the pull-to-refresh spinner.
 */
package store.main.category.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.layout.VerticalSwipeRefreshLayout
import kr.pelnolia.playkeyboard.store.main.ui.fragment.AllCategoryFragment

class ThemeListErrorConsumer(private val fragment : AllCategoryFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        with(fragment) {
            showErrorDialog(false)
            // view is null once the fragment's view is gone, and the safe calls then skip the
            // spinner reset.
            val swipe = view?.findViewById<VerticalSwipeRefreshLayout>(R.id.layout_all_category_swipe_refresh)
            swipe?.isRefreshing = false
        }
    }
}
