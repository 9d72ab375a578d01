/*
 * Builds a reusable alert dialog from one inflated layout. Builder collects an optional icon,
 * title, message, radio options, a text input and up to two buttons, and build() fills or hides
 * each part of the layout before returning a SimpleDialog. Nothing appears until show() is called
 * on the result. show() wraps the same layout in a new AlertDialog, sets a transparent background
 * and a fixed width, and records the dialog in currentDialog until it is dismissed. Button and
 * option callbacks only report the click; closing is left to the caller, which receives the
 * SimpleDialog and can call dismiss() on it.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.layout.MaxHeightScrollView
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * Private constructor: instances come only from Builder.build(), which fills the layout before
 * handing the dialog back.
 */
class SimpleDialog private constructor(context: Context) {
    /**
     * Setters only store values and return the builder for chaining. All view work happens in
     * build(), so setters may be called in any order, and a later call to the same setter replaces
     * the earlier values.
     */
    class Builder(private val context: Context) {

        /**
         * Copied into the dialog by build(); true widens the window from 264 to 280 dp when show()
         * runs.
         */
        var wide: Boolean = false

        /**
         * When null the icon view is hidden; otherwise build() loads the drawable from this
         * resource through ContextCompat.
         */
        @DrawableRes
        var iconRes: Int? = null

        private var message: String? = null

        private var title: String? = null

        private var leftText: String? = null
        private var leftPrimary: Boolean = false
        private var leftListener: ((SimpleDialog) -> Unit)? = null

        private var inputHint: String? = null
        private var inputText: String? = null
        private var singleLine: Boolean = false
        private var textListener: ((CharSequence?) -> Unit)? = null

        private var rightText: String? = null
        private var rightPrimary: Boolean = false
        private var rightListener: ((SimpleDialog) -> Unit)? = null

        private var options: List<String>? = null
        /**
         * Index of the option checked at start; it must lie within options, because build()
         * fetches the child at this position and reads its id.
         */
        private var selectedIndex: Int? = null
        private var optionListener: ((Int) -> Unit)? = null

        /**
         * Lifts the title's one-line limit; only setTitleWithDefaults sets it.
         */
        private var multiLine: Boolean = false

        /**
         * A null title, message or button text hides that view, while the options and input
         * sections are only made visible when their values were set and are otherwise left as the
         * layout defines them.
         */
        fun build(): SimpleDialog {
            val d = SimpleDialog(context)

            if (iconRes == null) {
                d.layout.findViewById<ImageView>(R.id.dialog_icon).visibility = View.GONE
            } else {
                d.layout
                    .findViewById<ImageView>(R.id.dialog_icon)
                    .setImageDrawable(ContextCompat.getDrawable(context, iconRes!!))
            }

            // Copied here so show() can pick the width; changing wide on the builder after build()
            // does not affect this dialog.
            d.wide = wide

            if (title == null) {
                d.layout.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
            } else {
                d.layout.findViewById<TextView>(R.id.dialog_title).text = title
                // Without multiLine the title is cut to one line; with it maxLines is
                // Integer.MAX_VALUE, so the title wraps freely.
                d.layout.findViewById<TextView>(R.id.dialog_title).maxLines =
                    if (multiLine) Integer.MAX_VALUE else 1
            }

            if (message == null) {
                d.layout.findViewById<TextView>(R.id.dialog_message).visibility = View.GONE
            } else {
                // Newlines are turned into <br> before HTML parsing, since HTML treats a raw
                // newline as a space: "a\nb" becomes "a<br>b" and shows on two lines. Any other
                // HTML tags in the message are rendered as well.
                d.layout.findViewById<TextView>(R.id.dialog_message).text =
                    Html.fromHtml(message!!.replace("\n", "<br>"))
            }

            if (options != null) {
                d.layout.findViewById<MaxHeightScrollView>(R.id.scrollview).visibility =
                    View.VISIBLE
                // One radio button per string, added to the group in list order, so each child's
                // position in the group equals its list index.
                options!!.forEachIndexed { index, s ->
                    val button = AppCompatRadioButton(context)

                    button.text = s
                    button.setTextAppearance(
                        button.context,
                        R.style.TextAppearance_Endev_Subtitle_1_Black
                    )

                    // The first button keeps default layout params; each later one gets a 10 dp
                    // top margin as spacing above it.
                    if (index != 0) {
                        button.layoutParams =
                            RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).also {
                                it.topMargin = CalculateUtils.dp2px(10f).toInt()
                            }
                    }

                    button.setSafeOnClickListener {
                        // The index is found again by the clicked button's text. With duplicate
                        // strings the listener gets the first matching index: for ["A","B","A"],
                        // clicking the third button reports 0.
                        optionListener?.invoke(options!!.indexOf((it as RadioButton).text))
                    }

                    d.layout.findViewById<RadioGroup>(R.id.radio_group).addView(button)
                }

                // Runs only after all buttons are added, because RadioGroup gives a generated id
                // to a RadioButton child that has none when the child is added; the initial choice
                // is then checked by that id.
                d.layout.findViewById<RadioGroup>(R.id.radio_group)
                    .check(
                        d.layout.findViewById<RadioGroup>(R.id.radio_group)
                            .getChildAt(selectedIndex!!).id
                    )
            }

            // The input section is shown only after setInput has been called, since inputHint is
            // that setter's required argument.
            if (inputHint != null) {
                d.layout.findViewById<ConstraintLayout>(R.id.dialog_input_layout).visibility =
                    View.VISIBLE

                d.layout.findViewById<EditText>(R.id.et_input).hint = inputHint

                // The text is set before the watcher is attached, so the pre-filled text is never
                // passed to textListener.
                inputText?.let {
                    d.layout.findViewById<EditText>(R.id.et_input).setText(it)
                }

                if (singleLine) {
                    d.layout.findViewById<EditText>(R.id.et_input).setSingleLine()
                }

                d.layout.findViewById<EditText>(R.id.et_input)
                    .addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Receives the whole current text on every change, not just the
                            // changed range.
                            textListener?.invoke(s)
                        }

                        override fun afterTextChanged(opt: Editable?) {
                        }
                    })
            }

            // A null text hides the left button. Otherwise a click passes this dialog to
            // leftListener, which must dismiss it itself if the dialog should close.
            if (leftText == null) {
                d.layout.findViewById<Button>(R.id.btn_left).visibility = View.GONE
            } else {
                d.layout.findViewById<Button>(R.id.btn_left).setSafeOnClickListener {
                    leftListener?.invoke(d)
                }

                d.layout.findViewById<Button>(R.id.btn_left).text =
                    leftText

                // Primary style uses the bold font, white text and the primary background; the
                // plain style uses the regular font, dark gray text and a gray background.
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

            // The right button follows the same hiding, click and styling rules as the left one.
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
         * Resource-id form; the string is resolved immediately with the builder's context.
         */
        fun setLeftButton(@StringRes resId: Int, primary: Boolean, listener: (SimpleDialog) -> Unit): Builder {
            leftText = context.getString(resId)
            leftPrimary = primary
            leftListener = listener
            return this
        }

        /**
         * Stores the same three values as setLeftButton with a resource id.
         */
        fun setLeftButton2(@StringRes resId: Int, primary: Boolean, listener: (SimpleDialog) -> Unit): Builder {
            leftText = context.getString(resId)
            leftPrimary = primary
            leftListener = listener
            return this
        }

        fun setLeftButton(text: String, primary: Boolean, listener: (SimpleDialog) -> Unit): Builder {
            leftText = text
            leftPrimary = primary
            leftListener = listener
            return this
        }

        fun setRightButton(@StringRes resId: Int, primary: Boolean, listener: (SimpleDialog) -> Unit): Builder {
            rightText = context.getString(resId)
            rightPrimary = primary
            rightListener = listener
            return this
        }

        /**
         * primary defaults to false, which gives the plain gray style.
         */
        fun setRightButtonWithDefaults(text: String, primary: Boolean = false, listener: (SimpleDialog) -> Unit): Builder {
            rightText = text
            rightPrimary = primary
            rightListener = listener
            return this
        }

        /**
         * text pre-fills the field, and singleLine restricts it to one line. listener is called on
         * every edit with the field's current text.
         */
        fun setInput(
            hintText: String,
            text: String? = null,
            singleLine: Boolean = false,
            listener: (CharSequence?) -> Unit
        ): Builder {
            this@Builder.inputText = text
            this@Builder.inputHint = hintText
            this@Builder.singleLine = singleLine
            this@Builder.textListener = listener
            return this
        }

        /**
         * Replaces any earlier options. selectedIndex must be a valid index into list, or build()
         * fails when it reads the checked child.
         */
        fun setOptions(
            list: List<String>,
            selectedIndex: Int,
            listener: (selected: Int) -> Unit
        ): Builder {
            this@Builder.options = list
            this@Builder.optionListener = listener
            this@Builder.selectedIndex = selectedIndex
            return this
        }

        fun setTitle(@StringRes resId: Int): Builder {
            title = context.getString(resId)
            return this
        }

        /**
         * multiLine defaults to false, which keeps the title on one line.
         */
        fun setTitleWithDefaults(
            text: String,
            multiLine: Boolean = false
        ): Builder {
            this@Builder.title = text
            this@Builder.multiLine = multiLine
            return this
        }

        fun setMessage(@StringRes resId: Int): Builder {
            message = context.getString(resId)
            return this
        }

        fun setMessage(text: String): Builder {
            this@Builder.message = text
            return this
        }
    }

    /**
     * Inflated with no parent so that it can be placed inside each AlertDialog created by show().
     */
    val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_simple, null)
    /**
     * The view is attached to this builder once, and every show() builds a new AlertDialog around
     * it.
     */
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        .setView(layout)

    private var wide: Boolean = false

    var currentDialog: AlertDialog? = null

    /**
     * Can be called again after the dialog closes. Each call creates and shows a new AlertDialog
     * and replaces currentDialog.
     */
    fun show(cancelable: Boolean = true): AlertDialog {
        // A view can have only one parent, so the layout is first detached from the previous
        // dialog's window; adding it again while attached would throw IllegalStateException.
        layout.parent?.let {
            (it as ViewGroup).removeView(layout)
        }

        val dialog = builder.show()
        // The transparent window background lets the layout's own background show. The width is
        // 280 dp when wide and 264 dp otherwise, passed through dp2px and truncated to whole
        // pixels; the height follows the content.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!
            .setLayout(CalculateUtils.dp2px(if (wide) 280f else 264f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clears the reference on every dismissal, whether by button callback, back key or outside
        // touch, so a later dismiss() does nothing.
        dialog.setOnDismissListener { currentDialog = null }

        // One flag controls both back-key cancel and cancel by touching outside the dialog.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)

        currentDialog = dialog
        return dialog
    }

    fun dismiss() {
        // Does nothing when no dialog is recorded or the recorded one is no longer showing.
        currentDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
