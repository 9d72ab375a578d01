/*
 * Builds and shows an AlertDialog for a gift, with an optional image, title, message, close button
 * and action button. Builder collects the optional values and build() creates a SimpleGiftDialog,
 * filling its inflated layout and hiding each part whose value is null. build() does not display
 * anything: the caller must then call show(isCancelable), which styles the window and keeps the
 * AlertDialog so dismiss() can close it. Both button listeners receive the SimpleGiftDialog, so
 * they can call dismiss() on it.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import app.dialog.callbacks.GiftDialogDismissListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class SimpleGiftDialog(context: Context) {

    /**
     * Inflated once with no parent and reused by every show() call, so its views keep whatever
     * build() set on them.
     */
    val layout = LayoutInflater.from(context)
        .inflate(R.layout.gift_dialog_simple, null)

    private val builder = AlertDialog.Builder(context).setView(layout)
    /**
     * Null until show() runs; dismiss() before then does nothing.
     */
    private var dialog: AlertDialog? = null

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Android lets a view have only one parent, so the layout is detached from any earlier dialog
     * first; showing the same instance twice would otherwise throw IllegalStateException.
     */
    fun show(isCancelable: Boolean): AlertDialog {
        (layout.parent as ViewGroup?)?.removeView(layout)

        return builder.show().apply {
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is fixed at 296dp, converted to pixels, while the height wraps the
            // content.
            window!!.setLayout(CalculateUtils.dp2px(296f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

            // The dismiss listener is given this wrapper rather than the AlertDialog, so it can
            // reach the wrapper's state.
            setOnDismissListener(GiftDialogDismissListener(this@SimpleGiftDialog))
            // The same flag controls both the back button and touches outside the dialog.
            setCancelable(isCancelable)
            setCanceledOnTouchOutside(isCancelable)
            dialog = this
        }
    }

    class Builder(val context: Context) {

        private var imageUrl: String? = null
        private var title: String? = null
        private var message: String? = null
        private var actionText: String? = null
        /**
         * closeText and closeListener have no setter methods, so callers assign them directly; the
         * close button stays hidden unless closeText is set.
         */
        var closeText: String? = null
        private var actionListener: ((SimpleGiftDialog) -> Unit)? = null
        var closeListener: ((SimpleGiftDialog) -> Unit)? = null

        fun setImageUrl(imageUrl: String): Builder {
            this.imageUrl = imageUrl
            return this
        }

        fun setTitle(@StringRes title: Int): Builder {
            this.title = context.getString(title)
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setActionButton(
            @StringRes text: Int, listener: (SimpleGiftDialog) -> Unit
        ): Builder {
            this.actionText = context.getString(text)
            this.actionListener = listener
            return this
        }

        /**
         * Views are filled in the order image, title, message, close button, action button, and
         * each null value sets its view to GONE.
         */
        fun build(): SimpleGiftDialog {
            val dialog = SimpleGiftDialog(context)

            imageUrl?.let {
                // Shows a placeholder until the image arrives, caches the downloaded source data
                // on disk and fades in the result.
                Glide.with(context).asDrawable()
                    .load(it)
                    .placeholder(R.drawable.img_azit_no_img)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(dialog.layout.findViewById<ImageView>(R.id.imageview))
            }

            if (title == null) dialog.layout.findViewById<TextView>(R.id.title).visibility =
                View.GONE
            else dialog.layout.findViewById<TextView>(R.id.title).text = title

            if (message == null) dialog.layout.findViewById<TextView>(R.id.message).visibility =
                View.GONE
            else dialog.layout.findViewById<TextView>(R.id.message).text =
                Html.fromHtml(message!!.replace("\n", "<br>"))

            if (closeText == null) dialog.layout.findViewById<TextView>(R.id.btn_close).visibility =
                View.GONE
            else {
                dialog.layout.findViewById<TextView>(R.id.btn_close).setSafeOnClickListener {
                    // The listener is read when the click happens, so closeListener can still be
                    // assigned after build().
                    closeListener?.invoke(dialog)
                }
                dialog.layout.findViewById<TextView>(R.id.btn_close).text =
                    closeText
            }

            if (actionText == null) dialog.layout.findViewById<Button>(R.id.btn_action).visibility =
                View.GONE
            else {
                dialog.layout.findViewById<Button>(R.id.btn_action).text =
                    actionText
                dialog.layout.findViewById<Button>(R.id.btn_action).setSafeOnClickListener {
                    // actionListener is private and set only by setActionButton, together with the
                    // button text.
                    actionListener?.invoke(dialog)
                }
            }

            return dialog
        }
    }

}
