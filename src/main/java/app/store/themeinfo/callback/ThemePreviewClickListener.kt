/*
 * Opens a preview of the theme image when the title is clicked. It logs an analytics event with
 * the theme id, then builds a ThemePreviewDialog from the title's previewImg and keeps it on the
 * activity. It shows and positions the dialog window and loads the image through Glide into the
 * dialog's preview_image view. The shown dialog is handed to the preview object last, after layout
 * and loading are set up.
 */
package app.store.themeinfo.callback

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoTitleBinding
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ThemePreviewDialog

class ThemePreviewClickListener(val activity: ThemeInfoActivity, val binding: ItemThemeInfoTitleBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.let {
            analyst.logEvent("user_preview_image_open", mapOf("theme_id" to it.themeData.themeId))
            val image = binding.title!!.previewImg
            val previewDialog = ThemePreviewDialog(it)
            // The dialog keeps the URL, and Glide reads it back from imageUrl below.
            previewDialog.imageUrl = image
            it.themePreviewDialog = previewDialog

            // Show the preview as a transparent, full-width dialog anchored to the bottom
            val dialog = previewDialog.builder.show()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val params = WindowManager.LayoutParams()
            // Copying the current attributes first keeps the window's other settings, so only the
            // gravity changes when they are written back.
            params.copyFrom(dialog.window!!.attributes)
            params.gravity = Gravity.BOTTOM
            dialog.window!!.attributes = params

            val builder: RequestBuilder<Drawable> = Glide.with(PlayApplication.instance).load(previewDialog.imageUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
            builder.into(previewDialog.contentView.findViewById<ImageView>(R.id.preview_image))
            previewDialog.dialog = dialog
        }
    }
}
