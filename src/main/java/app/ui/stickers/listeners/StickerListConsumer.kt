/*
 * Adds one page of store stickers to the all-stickers fragment's list. While more pages remain, it
 * keeps a single loading footer at the end of the list.
 */
package app.ui.stickers.listeners

import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.data.remote.dto.ResponseStickers
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingAllStickersFragment
import retrofit2.Response

class StickerListConsumer(private val fragment: SettingAllStickersFragment) : Consumer<Response<ResponseStickers>> {
    override fun accept(r: Response<ResponseStickers>) {
        // A response with no body is dropped, and the list, the page count and stickersRequested
        // stay as they were.
        val response = r.body() ?: return
        fragment.lastPage = response.body.pageMap.pageCount

        val items = fragment.items
        // Only the last footer is removed, so the new page lands right after the existing
        // stickers.
        val loadMoreIndex = items.indexOfLast { it is LoadingFooterItem }
        if (loadMoreIndex != -1) items.removeAt(loadMoreIndex)
        items.addAll(response.body.packageList)

        // For example, with pageCount 5 and pageNumber 3 a footer is added back; at page 5 none
        // is, and the list ends.
        if (fragment.lastPage != fragment.pageNumber) {
            CommonHelpers.addLoadingFooter(items)
        }
        fragment.stickersRequested = false
    }
}
