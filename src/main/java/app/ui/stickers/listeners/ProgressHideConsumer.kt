/*
 * Runs when a sticker request completes on the all-stickers fragment: it redraws the list and
 * hides the progress bar, and it never reads the response.
 */
package app.ui.stickers.listeners

import android.view.View
import android.widget.ProgressBar
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingAllStickersFragment
import retrofit2.Response

class ProgressHideConsumer(private val fragment: SettingAllStickersFragment) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        fragment.adapter.notifyDataSetChanged()
        // The view is null once the fragment's view is gone, and the lookup and hiding are then
        // skipped.
        val progressBar = fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)
        progressBar?.visibility = View.GONE
    }
}
