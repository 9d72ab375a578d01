/*
 * Handles clicks on the sticker store screen. Each click logs an analytics event, then starts the
 * sticker search activity from the store activity.
 */
package app.setting.stickerstore.callbacks

import android.content.Intent
import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingSearchStickerActivity
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerStoreActivity

class OpenSearchClickListener(val activity: SettingStickerStoreActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        analyst.logEvent("user_setting_sticker_store_search_click")
        activity.startActivity(Intent(activity, SettingSearchStickerActivity::class.java))
    }
}
