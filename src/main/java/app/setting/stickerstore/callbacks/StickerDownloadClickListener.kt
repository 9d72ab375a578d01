/*
 * Handles the download button on the sticker detail screen. It logs a click event, then asks the
 * Realm sticker service to create the stored package. On success it logs a download event, shows
 * the button as downloaded and publishes a sticker refresh event on RxBus. A false result shows a
 * failure toast, and exceptions are printed and swallowed.
 */
package app.setting.stickerstore.callbacks

import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerDetailActivity
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.keyboardsdk.util.Toaster

class StickerDownloadClickListener(val activity: SettingStickerDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        analyst.logEvent(
            "user_setting_sticker_store_down_click",
            mapOf("item_id" to activity.stickerPackage?.packageId.toString())
        )
        try {
            val stickerPackage = activity.stickerPackage
            // A null package ends the click silently, with no toast and no download event.
            if (stickerPackage != null) {
                val iPackage: Boolean = activity.realmStickerService.create(stickerPackage)
                if (iPackage) {
                    analyst.logEvent(
                        "user_sticker_download",
                        mapOf("item_id" to stickerPackage.packageId.toString())
                    )
                    val btnDown = activity.findViewById<Button>(R.id.btnDown)
                    btnDown.setEnabled(false)
                    btnDown.setTextColor(ContextCompat.getColor(activity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                    btnDown.setText(R.string.sticker_downloaded)
                    RxBus.publish(RxEvents.EventRefreshSticker())
                } else {
                    Toaster.toast(activity, activity.getString(R.string.sticker_download_fail_alert))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
