package store.main.category.callback

import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeResponse
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.store.main.ui.fragment.AllCategoryFragment
import retrofit2.Response

class ThemeListPageConsumer(private val fragment : AllCategoryFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        with(fragment) {
            val response = t as Response<ThemeResponse>
            if(response.isSuccessful) {
                // Removes the previous page's loading footer. If none is found (-1), items are
                // left unchanged.
                val removePos = items.indexOfLast {
                    it is LoadingFooterItem
                }

                if(removePos != -1) {
                    items.removeAt(removePos)
                }

                // A full page of 20 means more themes may follow
                if(20 == response.body()!!.listTheme.size) {
                    CommonHelpers.addLoadingFooter(items)
                }

                // page counts themes received so far. For example, a full page of 20 followed by
                // a page of 15 gives 35.
                page += response.body()!!.listTheme.size
                adapter.notifyDataSetChanged()
                // isLoading is cleared only on success. An error response leaves it unchanged.
                isLoading = false
            } else {
                showErrorResponse(response.errorBody())
            }
        }
    }
}
