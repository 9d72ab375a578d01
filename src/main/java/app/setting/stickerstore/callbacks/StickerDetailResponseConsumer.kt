/*
 * Fills the sticker detail screen from a package info response. The loading layout is hidden
 * first. A 200 response with a body stores the package on the activity and writes its name,
 * artist, cover image and sticker list into the views. The download button is then either disabled
 * as already downloaded, per the activity's Realm sticker service, or wired to a
 * StickerDownloadClickListener. Any other status code shows a server error dialog kept on the
 * activity.
 */
package app.setting.stickerstore.callbacks

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.data.remote.dto.ResponseStickerInfo
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerDetailActivity
import retrofit2.Response

class StickerDetailResponseConsumer(val activity: SettingStickerDetailActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        val response: Response<ResponseStickerInfo> = o as Response<ResponseStickerInfo>
        // Hide loading layout
        val lyt_loading = activity.findViewById<ConstraintLayout>(R.id.lyt_loading)
        // Hidden before the status check, so the loading layout disappears on both success and
        // error.
        lyt_loading.visibility = View.GONE
        // Only exactly 200 counts as success. Another 2xx code, such as 204, goes to the server
        // error dialog.
        if (response.code() == 200) {
            val result = response.body()

            if (result != null) {

                // Set Sticker Information
                val stickerPackage = result.body.packageRes
                // Stored even when null, so the download listener later reads this same package or
                // finds none.
                activity.stickerPackage = stickerPackage

                if (stickerPackage != null) {

                    // Set Sticker Name
                    val tvStickerName = activity.findViewById<TextView>(R.id.tvTitle)
                    tvStickerName.text = stickerPackage.packageName

                    // Set Artist Information
                    val tvArtist = activity.findViewById<TextView>(R.id.tvArtist)
                    tvArtist.text = stickerPackage.artistName

                    // Set Package Image
                    val imgBoxImage = activity.findViewById<ImageView>(R.id.imgBox)
                    activity.imageRequestManager.load(stickerPackage.packageImg)
                            .apply(RequestOptions().centerCrop().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.DATA).override(300, 300)).into(imgBoxImage)

                    // Set Sticker Images
                    activity.stickerList.clear()
                    activity.stickerList.addAll(stickerPackage.stickers)
                    activity.itemAdapter.notifyDataSetChanged()
                    if (activity.realmStickerService.isDownloaded(stickerPackage.packageId.toString())) {
                        val btnDown = activity.findViewById<Button>(R.id.btnDown)
                        btnDown.setEnabled(false)
                        btnDown.setTextColor(ContextCompat.getColor(activity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                        btnDown.setText(R.string.sticker_downloaded)
                    } else {
                        activity.findViewById<Button>(R.id.btnDown).setOnClickListener(StickerDownloadClickListener(activity))
                    }
                }
            }
        } else {
            val errorDialog = ErrorDialog.getInstance(activity)
                    .setServerError(response.code(), false)
            activity.errorDialog = errorDialog
            errorDialog.show()
        }
    }
}
