/*
 * Handles the save button on the crop screen by writing the cropped image asynchronously to a file
 * in the cache directory, as JPEG at quality 90 with no resizing.
 */
package app.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.activity.EditImageActivity

class CropSaveClickListener(private val activity: EditImageActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val cropImageView = activity.findViewById<CropImageView>(R.id.cropImageView)
        // Every click uses the same path, so each save overwrites the previous file.
        val uri: Uri = Uri.fromFile(File(activity.cacheDir, "profile.png"))

        cropImageView.saveCroppedImageAsync(uri, Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.NONE)
    }
}
