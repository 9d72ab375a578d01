/*
 * Completion callback for a sticker search load. It hides the loading layout and notifies the
 * adapter once, so the list shows the items added to it.
 */
package app.setting.stickerstore.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingSearchStickerActivity

class SearchStickerLoadHandler(val activity: SettingSearchStickerActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        activity.findViewById<ConstraintLayout>(R.id.lyt_loading).visibility = View.GONE
        activity.adapter.notifyDataSetChanged()
    }
}
