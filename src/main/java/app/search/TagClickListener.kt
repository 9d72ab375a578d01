/*
 * Runs a search for the clicked tag. When the tags are popular or recent keywords, it first logs
 * an analytics event with the search term.
 */
package app.search

import android.view.View
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TagViewModel

class TagClickListener(
    private val viewModel: TagViewModel,
    private val tagHolder: Holder<*>,
    private val rootActivity: BaseSearchActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The holder's adapter position indexes into tagList, so the list must match the adapter's
        // current order.
        val query: String = viewModel.tagList[tagHolder.adapterPosition]
        // Other tag types search without logging.
        when (viewModel.type) {
            BaseSearchActivity.TagType.THEME_POPULAR_KEYWORD -> analyst.logEvent(
                "user_search_populate_keyword_click",
                mapOf(
                    "search_term" to
                    query
                )
            )
            BaseSearchActivity.TagType.THEME_LATEST_SEARCH -> analyst.logEvent(
                "user_search_recently_keyword_click",
                mapOf(
                    "search_term" to
                    query
                )
            )
            else -> {}
        }
        // The search runs for every tag type, after any logging.
        rootActivity.search(query)
    }
}
