// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper is not served here):
// an ImageView that crops the largest centred area of the fixed aspect ratio (or the whole image) and reports the
// result to its listener, saved to a cache file, with only the members the app calls.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.File

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView?, result: CropResult?)
    }

    class CropResult(val uri: Uri?, val error: Exception?)

    enum class RequestSizeOptions { NONE }

    private var bitmap: Bitmap? = null
    private var aspectX = 1
    private var aspectY = 1
    private var fixedAspectRatio = false
    private var listener: OnCropImageCompleteListener? = null

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
    }

    /**
     * Ignored here; in the library it keeps the crop window at least this size.
     */
    fun setMinCropResultSize(minCropResultWidth: Int, minCropResultHeight: Int) {}

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        aspectX = aspectRatioX
        aspectY = aspectRatioY
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
    }

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        this.listener = listener
    }

    fun rotateImage(degrees: Int) {
        val b = bitmap ?: return
        setImageBitmap(Bitmap.createBitmap(b, 0, 0, b.width, b.height, Matrix().apply { postRotate(degrees.toFloat()) }, true))
    }

    val croppedImage: Bitmap?
        get() {
            val b = bitmap ?: return null
            if (!fixedAspectRatio) return b
            val w = minOf(b.width, b.height * aspectX / aspectY)
            val h = minOf(b.height, w * aspectY / aspectX)
            return Bitmap.createBitmap(b, (b.width - w) / 2, (b.height - h) / 2, w, h)
        }

    /**
     * The library reports the cropped bitmap with no uri; this saves it to a cache file and
     * reports the uri.
     */
    fun getCroppedImageAsync() {
        saveCroppedImageAsync(Uri.fromFile(File(context.cacheDir, "cropped.jpg")), Bitmap.CompressFormat.JPEG, 90, 0, 0, RequestSizeOptions.NONE)
    }

    fun saveCroppedImageAsync(saveUri: Uri, saveCompressFormat: Bitmap.CompressFormat, saveCompressQuality: Int, reqWidth: Int, reqHeight: Int, options: RequestSizeOptions) {
        // Runs on the calling thread, unlike the library's background crop; only the callback is
        // posted.
        val result = try {
            context.contentResolver.openOutputStream(saveUri)!!.use { croppedImage!!.compress(saveCompressFormat, saveCompressQuality, it) }
            CropResult(saveUri, null)
        } catch (e: Exception) {
            CropResult(null, e)
        }
        post { listener?.onCropImageComplete(this, result) }
    }
}
