/*
 * Builds a fixed-width error dialog from one inflated layout. Builder stores an optional icon,
 * title, message, detail text and up to two buttons, and build() fills the matching views or hides
 * the unused ones. show() then wraps the same layout in a new AlertDialog with a transparent
 * background and a 280 dp width. It keeps that dialog in currentDialog until it is dismissed.
 * Button callbacks receive the dialog, so the caller decides when to call dismiss().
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
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * Private constructor: instances are made only by Builder.build().
 */
class SimpleErrorDialog private constructor(context: Context) {
    /**
     * Setters only store values and return the builder, and views are touched only in build(). A
     * later call to the same setter overwrites the earlier value.
     */
    class Builder(private val context: Context) {

        private var iconRes: Int? = null

        private var title: String? = null

        /**
         * Public, so it can be assigned directly as well as through setMessage; either way build()
         * renders it as HTML.
         */
        var message: String? = null

        /**
         * Secondary text shown in its own view; hidden when null.
         */
        private var detail: String? = null

        private var leftText: String? = null
        private var leftPrimary: Boolean = false
        private var leftListener: ((SimpleErrorDialog) -> Unit)? = null

        private var rightText: String? = null
        private var rightPrimary: Boolean = false
        private var rightListener: ((SimpleErrorDialog) -> Unit)? = null

        fun build(): SimpleErrorDialog {
            val d = SimpleErrorDialog(context)

            // Unlike the title, the icon view is never hidden here. It is only made visible and
            // filled when iconRes is set; without it, the visibility given in the layout applies.
            if (iconRes != null) {
                d.layout.findViewById<ImageView>(R.id.dialog_error_icon).visibility = View.VISIBLE
                d.layout
                    .findViewById<ImageView>(R.id.dialog_error_icon)
                    .setImageDrawable(ContextCompat.getDrawable(context, iconRes!!))
            }

            if (title == null) {
                d.layout.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
            } else {
                d.layout.findViewById<TextView>(R.id.dialog_title).text = title
            }

            if (message == null) {
                d.layout.findViewById<TextView>(R.id.dialog_message).visibility = View.GONE
            } else {
                // Newlines become <br> before HTML parsing so that line breaks survive: "a\nb" is
                // shown on two lines.
                d.layout.findViewById<TextView>(R.id.dialog_message).text =
                    Html.fromHtml(message!!.replace("\n", "<br>"))
            }

            if (detail == null) {
                d.layout.findViewById<TextView>(R.id.dialog_detail).visibility = View.GONE
            } else {
                // Same newline-to-<br> handling as the message.
                d.layout.findViewById<TextView>(R.id.dialog_detail).text =
                    Html.fromHtml(detail!!.replace("\n", "<br>"))
            }

            // A null text hides the button. Otherwise clicks pass this dialog to leftListener, and
            // nothing closes the dialog automatically.
            if (leftText == null) {
                d.layout.findViewById<Button>(R.id.btn_left).visibility = View.GONE
            } else {
                d.layout.findViewById<Button>(R.id.btn_left).setSafeOnClickListener {
                    leftListener?.invoke(d)
                }

                d.layout.findViewById<Button>(R.id.btn_left).text =
                    leftText

                // Primary style: bold font, white text, primary background. Otherwise: regular
                // font, dark gray text, gray background.
                if (leftPrimary) {
                    val f = ResourcesCompat.getFont(context, R.font.nexonlv1gothicbold)

                    d.layout.findViewById<Button>(R.id.btn_left).setTypeface(f)

                    d.layout
                        .findViewById<Button>(R.id.btn_left)
                        .setTextColor(Color.WHITE)

                    d.layout
                        .findViewById<Button>(R.id.btn_left)
                        .setBackgroundResource(R.drawable.background_round_all_primary_10dp)
                } else {
                    val f = ResourcesCompat.getFont(context, R.font.nexonlv1gothicregular)

                    d.layout.findViewById<Button>(R.id.btn_left).setTypeface(f)

                    d.layout
                        .findViewById<Button>(R.id.btn_left)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray,
                                null
                            )
                        )

                    d.layout
                        .findViewById<Button>(R.id.btn_left)
                        .setBackgroundResource(R.drawable.background_round_all_gray0_3_10dp)
                }
            }

            // The right button uses the same hiding, click and styling rules as the left one.
            if (rightText == null) {
                d.layout.findViewById<Button>(R.id.btn_right).visibility = View.GONE
            } else {
                d.layout.findViewById<Button>(R.id.btn_right).text = rightText

                d.layout.findViewById<Button>(R.id.btn_right).setSafeOnClickListener {
                    rightListener?.invoke(d)
                }

                if (rightPrimary) {
                    val f = ResourcesCompat.getFont(context, R.font.nexonlv1gothicbold)

                    d.layout.findViewById<Button>(R.id.btn_right).setTypeface(f)

                    d.layout
                        .findViewById<Button>(R.id.btn_right)
                        .setTextColor(Color.WHITE)

                    d.layout
                        .findViewById<Button>(R.id.btn_right)
                        .setBackgroundResource(R.drawable.background_round_all_primary_10dp)
                } else {
                    val f = ResourcesCompat.getFont(context, R.font.nexonlv1gothicregular)

                    d.layout.findViewById<Button>(R.id.btn_right).setTypeface(f)

                    d.layout
                        .findViewById<Button>(R.id.btn_right)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray,
                                null
                            )
                        )

                    d.layout
                        .findViewById<Button>(R.id.btn_right)
                        .setBackgroundResource(R.drawable.background_round_all_gray0_3_10dp)
                }
            }

            return d
        }

        /**
         * primary defaults to false, which gives the gray style; the text is resolved from resId
         * immediately.
         */
        fun setLeftButtonWithDefaults(@StringRes resId: Int, primary: Boolean = false, listener: (SimpleErrorDialog) -> Unit): Builder {
            leftText = context.getString(resId)
            leftPrimary = primary
            leftListener = listener
            return this
        }

        fun setRightButton(@StringRes resId: Int, primary: Boolean, listener: (SimpleErrorDialog) -> Unit): Builder {
            rightText = context.getString(resId)
            rightPrimary = primary
            rightListener = listener
            return this
        }

        fun setDetail(@StringRes resId: Int): Builder {
            detail = context.getString(resId)
            return this
        }

        /**
         * Setting an icon is the only way build() makes the icon view visible.
         */
        fun setIconRes(
            @DrawableRes resId: Int
        ): Builder {
            this@Builder.iconRes = resId
            return this
        }

        fun setTitle(@StringRes resId: Int): Builder {
            title = context.getString(resId)
            return this
        }

        fun setMessage(@StringRes resId: Int): Builder {
            message = context.getString(resId)
            return this
        }
    }

    /**
     * Inflated without a parent so that each AlertDialog created in show() can host it.
     */
    val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_simple_error, null)
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        .setView(layout)

    /**
     * Set by show() and cleared by the dismiss listener. It is private, so callers close the
     * dialog through dismiss().
     */
    private var currentDialog: AlertDialog? = null

    /**
     * cancelable has no default here; it controls both back-key cancel and outside-touch cancel.
     */
    fun show(cancelable: Boolean): AlertDialog {
        // Detaches the layout from a previous dialog so a second show() can reuse it without a
        // second-parent exception.
        layout.parent?.let {
            (it as ViewGroup).removeView(layout)
        }

        val dialog = builder.show()
        // Transparent background, then the width is always 280 dp passed through dp2px and
        // truncated; the height wraps the content.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!
            .setLayout(CalculateUtils.dp2px(280f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setOnDismissListener { currentDialog = null }

        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)

        currentDialog = dialog
        return dialog
    }

    fun dismiss() {
        // Does nothing when no dialog is recorded or the recorded one has already closed.
        currentDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
