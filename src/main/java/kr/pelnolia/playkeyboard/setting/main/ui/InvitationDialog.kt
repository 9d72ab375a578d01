/*
 * Holds an inflated invitation-code dialog layout, an AlertDialog.Builder that uses it, and
 * helpers that change the layout's views in place. disableInput locks both the submit button and
 * the input field, and setMessage shows, colors and sets the status text. The nested Builder only
 * stores two callbacks that take the dialog.
 */
package kr.pelnolia.playkeyboard.setting.main.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import kr.pelnolia.keyboardsdk.R

class InvitationDialog(context: Context) {

    /**
     * Inflated with no parent, so the root view's own layout parameters from the XML are not
     * applied until the dialog adds it.
     */
    val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_invitation, null)
    val dialogBuilder = AlertDialog.Builder(context)
        .setView(layout)

    var dialog: AlertDialog? = null

    /**
     * The constructor's context is not a property, so `context` inside these apply blocks is the
     * view's own context. Turns the button grey and clears the field's text.
     */
    fun disableInput() {
        layout.findViewById<Button>(R.id.bt_done).apply {
            isEnabled = false
            background = ContextCompat.getDrawable(context, R.drawable.bg_re_auth_disabled_btn)
            setTextColor(ContextCompat.getColor(context, R.color.gray_all_sub_dark_gray))
        }
        layout.findViewById<EditText>(R.id.et_input).apply {
            isEnabled = false
            setText("")
        }
    }

    /**
     * When colored is true the text is red; otherwise it is the grey used by the disabled button.
     * Visibility is set first, so hidden messages still get their text and color.
     */
    fun setMessage(@StringRes stringRes: Int, colored: Boolean, visible: Boolean) {
        layout.findViewById<TextView>(R.id.tv_message).apply {
            isVisible = visible
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (colored) R.color.red_all_light_red else R.color.gray_all_sub_dark_gray
                )
            )
            text = context.getString(stringRes)
        }
    }

    class Builder(val context: Context) {
        var onSubmit: ((dialog: InvitationDialog) -> Unit)? = null
        var onCopyCode: ((dialog: InvitationDialog) -> Unit)? = null
    }

}
