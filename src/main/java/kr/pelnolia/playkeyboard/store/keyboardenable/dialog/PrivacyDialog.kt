/*
 * Inflates the privacy layout at construction and sets it as the view of an AlertDialog.Builder.
 * The nested Builder holds optional confirm and cancel callbacks that take the dialog.
 */
package kr.pelnolia.playkeyboard.store.keyboardenable.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import kr.pelnolia.playkeyboard.R

class PrivacyDialog(context: Context) {
    class Builder(val context: Context) {
        internal var onConfirm: ((PrivacyDialog) -> Unit)? = null
        internal var onCancel: ((PrivacyDialog) -> Unit)? = null
    }

    val layout: View =
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_privacy_keyboard_enable, null)
    val builder: AlertDialog.Builder =
        AlertDialog.Builder(context)
            .setView(layout)


    /**
     * Starts null; nothing in this class calls builder.create().
     */
    internal var dialog: AlertDialog? = null
}
