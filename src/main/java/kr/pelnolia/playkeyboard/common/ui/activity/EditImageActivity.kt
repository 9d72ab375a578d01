/*
 * Loads the image passed as the intent's data through Glide, requested at 720 by 1024, shows it in
 * a crop view, and returns the crop to the caller. Once the bitmap arrives, the edit mode picks
 * the crop ratio, which buttons show and the result code, and only then are the save and rotate
 * listeners attached. The crop-complete listener is set in onStart and removed in onStop, so a
 * finished crop is only handled while the activity is started. resultCode is shared between the
 * load callback, which sets it by mode, and the completion callback, which replaces it on error.
 */
package kr.pelnolia.playkeyboard.common.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import app.ui.activity.CropSaveClickListener
import app.ui.activity.RotateImageClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.android.synthetic.main.activity_edit_image.*
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity

class EditImageActivity : BaseActivity(), CropImageView.OnCropImageCompleteListener {

    companion object {
        /**
         * Stays in effect if the bitmap never loads or the edit mode matches neither branch.
         */
        private const val DEFAULT_RESULT_CODE = 0
    }

    /**
     * Assigned only when Glide delivers the bitmap, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bitmap: Bitmap
    private lateinit var imageUri: Uri
    private lateinit var editMode: String

    var resultCode = DEFAULT_RESULT_CODE
    var ready = true

    override fun getLayoutId(): Int = R.layout.activity_edit_image

    override fun getToolbarId(): Int = R.id.tb_toolbar

    override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult?) {
        // A null result throws here instead of returning silently.
        result!!.let {
            if(it.error != null) {
                // An error replaces the mode's code, but the intent below still carries whatever
                // uri the result holds.
                resultCode = 1000003
            }

            val intent = Intent()
            intent.data = it.uri
            setResult(resultCode, intent)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        cropImageView.setOnCropImageCompleteListener(this)
    }

    override fun onStop() {
        super.onStop()
        cropImageView.setOnCropImageCompleteListener(null)
    }

    override fun initView() {
        // An unknown mode skips both branches below, leaving the result code at 0 and no fixed
        // ratio set.
        editMode = intent.getStringExtra("edit_mode")?: "theme_mode"
        // Launching without a data uri throws here.
        imageUri = intent.data!!

        setToolbarTitle(getString(R.string.title_add_image))

        Glide.with(this@EditImageActivity)
            .asBitmap().load(imageUri).override(720, 1024)
            .into(object : CustomTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    this@EditImageActivity.bitmap = resource
                    // Limits how small a crop result can be, to 256 by 256.
                    cropImageView.setMinCropResultSize(256, 256)

                    cropImageView.setImageBitmap(bitmap)
                    // Attached only after the bitmap is set, so save and rotate cannot run before
                    // it exists.
                    tv_save.setOnClickListener(CropSaveClickListener(this@EditImageActivity))
                    iv_rotate.setOnClickListener(RotateImageClickListener(this@EditImageActivity))

                    if(editMode == "profile_mode") {
                        cropImageView.setAspectRatio(1, 1)
                        cropImageView.setFixedAspectRatio(true)

                        // Profile crops are locked to a square, so the mode switch buttons are
                        // hidden.
                        btn_square_mode.visibility = View.GONE
                        btn_entirely_image_mode.visibility = View.GONE
                        resultCode = 1000001

                    } else if(editMode == "theme_mode") {
                        // Theme crops keep a fixed 720:555 ratio.
                        cropImageView.setAspectRatio(720, 555)
                        cropImageView.setFixedAspectRatio(true)
                        btn_square_mode.isSelected = true
                        resultCode = 1000002
                    }
                }

                // Nothing is released here; the activity keeps its reference to the bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
