/*
 * Appends one theme-list response to the fragment's items, wrapping each theme in an
 * AllThemeListViewModel.
 */
package store.main.category.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeResponse
import kr.pelnolia.playkeyboard.store.main.ui.fragment.AllCategoryFragment
import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.AllThemeListViewModel
import retrofit2.Response

class ThemeListLoadConsumer(private val fragment : AllCategoryFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        with(fragment) {
            val response = t as Response<ThemeResponse>
            // A response without a body adds nothing. Items are only appended and never cleared,
            // so repeated calls build up the list, and no adapter refresh happens here.
            if(response.body() != null) {
                items.addAll(response.body()!!.listTheme.map {
                    AllThemeListViewModel(it)
                })
            }
        }
    }
}
