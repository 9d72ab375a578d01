/*
 * Fills the search activity's popular tags from a server response. On success the old tags are
 * replaced by each entry's keyword. On an HTTP error, a server error dialog carrying the status
 * code is stored in errorDialog and shown.
 */
package store.search.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.PopularTagsResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity
import retrofit2.Response

class PopularTagsConsumer(private val activity : ThemeSearchActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.apply {
            val response = t as Response<PopularTagsResponse>
            if(response.isSuccessful) {
                val body = response.body()
                val data = body?.data
                // A successful response with no body or no data leaves the previous tags untouched
                // instead of clearing them.
                if (data != null) {
                    popularTags.clear()
                    popularTags.addAll(data.map {
                        it.keyword
                    })
                }
            } else {
                val dialog = ErrorDialog.getInstance(this).setServerError(response.raw().code(), false)
                errorDialog = dialog
                dialog.show()
            }
        }
    }
}
