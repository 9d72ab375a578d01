/*
 * Rotates the activity's current bitmap 90 degrees counterclockwise, shows it in the crop view and
 * makes it the new current bitmap.
 */
package app.ui.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import com.theartofdev.edmodo.cropper.CropImageView
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.activity.EditImageActivity

class RotateImageClickListener(private val activity: EditImageActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = activity
        // Does nothing while the crop view yields no cropped image.
        if (activity.findViewById<CropImageView>(R.id.cropImageView).croppedImage != null) {
            val b = activity.bitmap

            // full sized image
            val w = b.width
            val h = b.height

            // Setting post rotate to -90
            val mtx = Matrix()
            mtx.postRotate(-90F)

            // Rotating Bitmap
            val rotatedBMP = Bitmap.createBitmap(b, 0, 0, w, h, mtx, true)
            // The old bitmap is kept while ready is true; since ready is cleared below, every
            // later rotation recycles its source.
            if (!activity.ready) {
                b.recycle() // save memory
            }
            activity.bitmap = rotatedBMP
            activity.findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(rotatedBMP)
            activity.ready = false
        }
    }
}
