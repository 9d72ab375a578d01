/*
 * Appends one page of sticker search results to the search activity's item list. When the page has
 * packages, it removes any loading footer, records the page count and adds a new footer if pages
 * remain. An empty page adds an empty-result message instead. It only edits the list and never
 * notifies the adapter itself.
 */
package app.setting.stickerstore.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.remote.dto.ResponseStickers
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingSearchStickerActivity
import kr.pelnolia.playkeyboard.store.search.viewmodel.SearchEmptyResultItem
import retrofit2.Response

class SearchResultConsumer(val activity: SettingSearchStickerActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        // The cast is unchecked. Only the Response type is verified at runtime, and the body type
        // is assumed.
        val response: Response<ResponseStickers> = o as Response<ResponseStickers>

        val result = response.body()
        // A null body adds nothing, not even the empty-result item.
        if (result != null) {
            if (!result.body.packageList.isNullOrEmpty()) {
                // 로딩 Footer 삭제
                val loadingFooterIndex = activity.items.indexOfLast { it is LoadingFooterItem }
                if (loadingFooterIndex != -1) {
                    activity.items.removeAt(loadingFooterIndex)
                }

                // 추가된 스티커 목록 설정
                activity.pageIndex = result.body.pageMap.pageCount
                activity.items.addAll(result.body.packageList)

                // 페이지 수가 검색 페이지와 다르면 로딩 Footer 추가
                if (activity.pageIndex != activity.searchPage) {
                    activity.items.add(LoadingFooterItem())
                }
                return
            }
            // 검색 결과가 없을 때 안내 항목 추가
            activity.items.add(SearchEmptyResultItem(activity.getString(R.string.setting_sticker_search_empty)))
        }
    }
}
