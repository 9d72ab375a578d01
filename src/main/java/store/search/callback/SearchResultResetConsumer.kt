/*
 * Restarts a search. It clears all result items, shows the search root layout again and calls
 * loadMore. The received ResponseBody is not read.
 */
package store.search.callback

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity
import okhttp3.ResponseBody

class SearchResultResetConsumer(private val activity : ThemeSearchActivity) : Consumer<ResponseBody> {
    override fun accept(t: ResponseBody) {
        with(activity) {
            items.clear()
            findViewById<ConstraintLayout>(R.id.layout_theme_search_root).visibility = View.VISIBLE
            // Items are cleared before this call, so the next results are added to an empty list.
            loadMore()
        }
    }
}
