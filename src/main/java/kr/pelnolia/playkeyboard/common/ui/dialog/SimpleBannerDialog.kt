/*
 * Builds a banner dialog from the dialog_banner layout, which holds an image and up to three
 * buttons, wrapped in an AlertDialog.Builder. Builder collects button texts, an image URL and
 * click callbacks, and build() wires them into the layout. Each callback receives the
 * SimpleBannerDialog so it can call dismiss. dismiss acts on the dialog field and does nothing
 * while that field is null.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import kr.pelnolia.playkeyboard.R

class SimpleBannerDialog private constructor(
    context: Context
) {
    var dialog: AlertDialog? = null
    /**
     * Inflated without a parent view; the AlertDialog.Builder below hosts it through setView.
     */
    val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_banner, null)
    val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
        .setView(layout)

    fun dismiss() {
        dialog?.let {
            // Only a dialog that is on screen is dismissed; a hidden one is left alone.
            if (it.isShowing) {
                dialog?.dismiss()
            }
        }
    }

    class Builder(
        val context: Context,
    ) {
        /**
         * A null text hides that button. A null listener leaves a visible button that does nothing
         * when clicked.
         */
        var firstButtonText: String? = null
        var firstButtonListener: ((SimpleBannerDialog) -> Unit)? = null
        var secondButtonText: String? = null
        var secondButtonListener: ((SimpleBannerDialog) -> Unit)? = null
        var thirdButtonText: String? = null
        var thirdButtonListener: ((SimpleBannerDialog) -> Unit)? = null
        var imageUrl: String? = null
        var imageClickListener: ((SimpleBannerDialog) -> Unit)? = null

        /**
         * Loads the banner image; a button left without text is hidden. Clicks reach the listeners
         * set on this builder.
         */
        fun build(): SimpleBannerDialog = SimpleBannerDialog(context).also { d ->
            val image = d.layout.findViewById<ImageView>(R.id.banner_image)
            Glide.with(context).load(imageUrl).into(image)
            // imageClickListener is read when the click happens, so it is wired even if imageUrl
            // is null.
            image.setOnClickListener { imageClickListener?.invoke(d) }
            listOf(
                Triple(R.id.banner_first_button, firstButtonText, FirstButtonClickListener(this, d)),
                Triple(R.id.banner_second_button, secondButtonText, SecondButtonClickListener(this, d)),
                Triple(R.id.banner_third_button, thirdButtonText, ThirdButtonClickListener(this, d))
            ).forEach { (id, text, listener) ->
                d.layout.findViewById<TextView>(id).apply {
                    // Only null hides a button. An empty string still shows it, with blank text,
                    // and it stays clickable.
                    if (text == null) visibility = View.GONE else {
                        this.text = text
                        setOnClickListener(listener)
                    }
                }
            }
        }
    }
}
