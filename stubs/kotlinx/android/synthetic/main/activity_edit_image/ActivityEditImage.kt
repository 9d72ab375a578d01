// Replacement for the kotlin-android-extensions synthetic accessors of layout activity_edit_image (the plugin is not in this build): each view looked up by id.
package kotlinx.android.synthetic.main.activity_edit_image

import android.app.Activity
import android.view.View
import com.theartofdev.edmodo.cropper.CropImageView
import kr.pelnolia.playkeyboard.R

val Activity.btn_square_mode: View get() = findViewById(R.id.btn_square_mode)
val Activity.btn_entirely_image_mode: View get() = findViewById(R.id.btn_entirely_image_mode)
val Activity.iv_rotate: View get() = findViewById(R.id.iv_rotate)
val Activity.tv_save: View get() = findViewById(R.id.tv_save)
val Activity.cropImageView: CropImageView get() = findViewById(R.id.cropImageView)
