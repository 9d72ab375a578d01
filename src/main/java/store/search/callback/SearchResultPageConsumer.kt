/*
 * Applies one page of search results to the search activity. On success it appends a view model
 * for the page and removes the old loading footer. It then advances searchPage by the page size
 * and adds an empty-result item, a new footer or nothing before notifying the adapter. An HTTP
 * error instead shows a server error dialog with the status code.
 */
package store.search.callback

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.AllThemeListViewModel
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity
import kr.pelnolia.playkeyboard.store.search.viewmodel.SearchEmptyResultItem
import kr.pelnolia.playkeyboard.store.search.viewmodel.ThemeSearchResultViewModel
import retrofit2.Response
import helpers.CommonHelpers

class SearchResultPageConsumer(private val activity : ThemeSearchActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.apply {
            val page = t as Response<ThemeResponse>
            // The search root layout is hidden for both successful and error responses.
            findViewById<ConstraintLayout>(R.id.layout_theme_search_root).visibility = View.GONE
            if(page.isSuccessful) {
                val response = page.body()
                if(response != null) {
                    // loading is cleared only when a body arrives. An error response or an empty
                    // body leaves it as it was.
                    loading = false
                    items.add(ThemeSearchResultViewModel(response.listTheme.map {
                        AllThemeListViewModel(it)
                    }))
                    // The footer is searched for after the new page is appended, so indexOfLast
                    // finds the footer left by the previous page.
                    val pos = items.indexOfLast {
                        it is LoadingFooterItem
                    }
                    if(pos != -1) {
                        items.removeAt(pos)
                    }
                    searchPage += response.listTheme.size

                    // searchPage stays 0 only while every page so far was empty, as when the first
                    // page holds 0 themes. A first page of 20 instead makes it 20 and adds a
                    // footer.
                    if(searchPage == 0) {
                        items.add(SearchEmptyResultItem(getString(R.string.theme_search_result_not_found)))
                    } else if(20 == response.listTheme.size) {
                        // A full page of 20 means more results may follow
                        CommonHelpers.addLoadingFooter(items)
                    }

                    if(response.listTheme.isNotEmpty()) {
                        // Integer division counts full pages: a searchPage of 35 reports 1, and 40
                        // reports 2.
                        val valueToReport = searchPage / 20
                        analyst.logEvent("user_search_result_scroll", mapOf(
                                "search_term" to query,
                                "value" to valueToReport
                                )
                        )
                    }
                    adapter.notifyDataSetChanged()
                }
            } else {
                val dialog = ErrorDialog.getInstance(this).setServerError(page.raw().code(), false)
                errorDialog = dialog
                dialog.show()
            }
        }
    }
}
