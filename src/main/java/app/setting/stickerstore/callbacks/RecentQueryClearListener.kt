/*
 * Clears search history on the search screen. It deletes every stored recent query, then asks the
 * activity to redraw its query list and refresh its adapter so the emptied history shows at once.
 */
package app.setting.stickerstore.callbacks

import android.view.View
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerRecentQueryModel
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingSearchStickerActivity

class RecentQueryClearListener(val activity: SettingSearchStickerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        StickerRecentQueryModel.deleteAll()
        activity.showQueryList()
        activity.adapter.notifyDataSetChanged()
    }
}
