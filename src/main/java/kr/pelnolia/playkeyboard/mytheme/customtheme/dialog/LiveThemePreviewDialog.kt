/*
 * Shows previewFile as an image in an AlertDialog docked at the bottom of the screen, full width
 * over a transparent window background. The builder and its inflated view are created once per
 * instance. show() builds the dialog, adjusts its window, loads the file through Glide into
 * ivPreview and keeps the result in dialog.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication

class LiveThemePreviewDialog(val context: Context) {
    private val builder = AlertDialog.Builder(context)
    /**
     * Inflated with no parent, so the root's layout parameters are dropped and show() sizes the
     * window instead.
     */
    private val view = LayoutInflater.from(context)
        .inflate(R.layout.dialog_live_theme_preview, null)
    var dialog: AlertDialog? = null
    /**
     * Must be set before show(), which is the only place it is read.
     */
    var previewFile: File? = null

    init {
        builder.setView(view)
    }

    fun show(): AlertDialog {
        val builderDialog = builder.show()
        builderDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builderDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT)

        val wlp = WindowManager.LayoutParams()
        // Copies the current attributes, including the size just set, before gravity is changed.
        wlp.copyFrom(builderDialog.window!!.attributes)
        wlp.gravity = Gravity.BOTTOM


        builderDialog.window!!.attributes = wlp
        Glide.with(PlayApplication.instance)
            .load(previewFile)
            .apply(
                RequestOptions().fitCenter().override(512, 512)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            ).into(view.findViewById<ImageView>(R.id.ivPreview))
        return builderDialog.also {
            dialog = it
        }
    }

    companion object
}
