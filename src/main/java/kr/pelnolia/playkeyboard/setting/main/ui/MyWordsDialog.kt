/*
 * Wraps a reusable word-editing dialog layout with a short field and a full field. It can only be
 * made through Builder.create, which connects the confirm button to the builder's callback and the
 * close icon to dismiss. show() can be called repeatedly because it first removes the layout from
 * any earlier dialog.
 */
package kr.pelnolia.playkeyboard.setting.main.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class MyWordsDialog private constructor(context: Context) {

    val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_my_words, null)
    private val builder = AlertDialog.Builder(context)
        .setView(layout)

    private var dialog: AlertDialog? = null

    fun show(): AlertDialog {
        (layout.parent as? ViewGroup)?.removeView(layout)
        return builder.show().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The transparent window background lets the layout's own background show, and the
            // width is fixed at 264 dp converted to pixels.
            window?.setLayout(CalculateUtils.dp2px(264f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog = this
        }
    }

    fun setTitle(title: String) {
        layout.findViewById<TextView>(R.id.tv_title).text = title
    }

    /** Fills the fields with a word being edited. */
    fun setText(input: String, suggestion: String) {
        layout.findViewById<EditText>(R.id.et_short_text).setText(input)
        layout.findViewById<EditText>(R.id.et_full_text).setText(suggestion)
    }

    /**
     * Closes only the most recently shown dialog and does nothing if show() has not been called.
     */
    fun dismiss() = dialog?.dismiss()

    class Builder(private val context: Context) {
        var onShow: ((dialog: MyWordsDialog) -> Unit)? = null

        fun setListener(listener: (dialog: MyWordsDialog) -> Unit) = apply { onShow = listener }

        // `dialog` captures the MyWordsDialog, because inside the Button's apply block `this` is
        // the button. The click handler reads onShow when clicked, so a listener set after
        // create() is still used.
        fun create() = MyWordsDialog(context).apply {
            val dialog = this
            layout.findViewById<Button>(R.id.btn_confirm).apply {
                setOnClickListener { onShow?.invoke(dialog) }
            }
            layout.findViewById<ImageView>(R.id.iv_dismiss).apply {
                setOnClickListener { dialog.dismiss() }
            }
        }
    }

}
