/*
 * Builds the shared server-failure dialog that the screens reuse. getInstance keeps one instance
 * per Context in the companion. Callers chain setContent, setServerError or setNetworkError and
 * then call show() or showAsCompletable(). Those setters write into the layout of the instance the
 * companion currently holds, so they need getInstance to have run since the last reset or finish.
 * show() builds a fresh AlertDialog around the same inflated layout each time, and the dismiss
 * listener is attached to detach it again.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dialog.callbacks.ErrorDialogActionClickListener
import app.dialog.callbacks.ErrorDialogCancelClickListener
import app.dialog.callbacks.ErrorDialogDetachLayoutDismissListener
import app.dialog.callbacks.ErrorDialogToggleClickListener
import app.dialog.callbacks.ErrorDialogShowOnSubscribe
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * Private so that instances come only from getInstance, which records them in the companion.
 */
class ErrorDialog private constructor(private val context: Context) {

    /**
     * Inflated once with no parent and reused by every show(), so it must be detached from any
     * earlier dialog before being attached again.
     */
    var layout: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_server_fail, null)
    var dialog: AlertDialog? = null
    /**
     * Holds the layout and the cancelable flag; each show() creates a new AlertDialog from it.
     */
    var dialogBuilder: AlertDialog.Builder =
        AlertDialog.Builder(context)
            .setView(layout)

    /**
     * With canFinish the host context must be an Activity. Otherwise the cast fails and is only
     * logged, and the instance is kept.
     */
    fun dismiss(canFinish: Boolean) {
        if (canFinish) {
            try {
                (context as Activity).finish()
                // Cleared only after finish() succeeds, so the next getInstance builds a fresh
                // dialog for the new context.
                instance = null
            } catch (error: Exception) {
                logger.log(error)
            }
        } else dialog?.dismiss()
    }

    /**
     * Clears both companion fields, so even the same context gets a new instance next time.
     */
    fun reset() {
        instance = null
        lastContext = null
        dialog?.dismiss()
    }

    /**
     * A null title falls back to fail_title and keeps the fail image; any non-null title also
     * hides image_fail.
     */
    fun setContent(
        content: String?,
        canFinish: Boolean = false,
        title: String? = null
    ): ErrorDialog {
        val current = v
        val currentLayout = current.layout
        currentLayout.findViewById<TextView>(R.id.text_title).text =
            title ?: currentLayout.context.getString(R.string.fail_title)
        currentLayout.findViewById<TextView>(R.id.text_message).text = content
        currentLayout.findViewById<Button>(R.id.btn_close)
            .setOnClickListener(ErrorDialogActionClickListener(current, canFinish))
        if (title != null) {
            currentLayout.findViewById<ImageView>(kr.pelnolia.keyboardsdk.R.id.image_fail).visibility = View.GONE
        }
        return current
    }

    fun setServerError(responseCode: Int, canFinish: Boolean): ErrorDialog {
        val current = v
        val currentLayout = current.layout
        currentLayout.findViewById<TextView>(R.id.text_title).text =
            currentLayout.context.getString(R.string.fail_title)
        currentLayout.findViewById<TextView>(R.id.text_message).text =
            String.format(currentLayout.context.getString(R.string.fail_message), responseCode)
        currentLayout.findViewById<Button>(R.id.btn_close)
            .setOnClickListener(ErrorDialogToggleClickListener(current, canFinish))
        return current
    }

    /** The back key closes the dialog only when cancelable. */
    fun setCancelable(cancelable: Boolean): ErrorDialog = apply { dialogBuilder.setCancelable(cancelable) }

    fun setNetworkError(canFinish: Boolean): ErrorDialog {
        val current = v
        val currentLayout = current.layout
        currentLayout.findViewById<TextView>(R.id.text_title).text = currentLayout.context.getString(R.string.no_response_title)
        currentLayout.findViewById<TextView>(R.id.text_message).text = currentLayout.context.getString(R.string.no_response_message)
        // Unlike the other two setters, the close button gets the cancel listener here.
        currentLayout.findViewById<Button>(R.id.btn_close)
            .setOnClickListener(ErrorDialogCancelClickListener(current, canFinish))
        return current
    }

    /**
     * Nothing happens until subscription; subscribeOn puts the show call on the main thread.
     */
    fun showAsCompletable(): Completable =
        Completable.create(ErrorDialogShowOnSubscribe(this))
            .subscribeOn(AndroidSchedulers.mainThread())

    fun show(): AlertDialog {
        (layout.parent as ViewGroup?)?.removeView(layout)
        val dialog: AlertDialog = dialogBuilder.create()
        (layout.parent as ViewGroup?)?.removeView(layout)
        if (!dialog.isShowing) dialog.show()
        // Transparent window background so only the layout's own drawing shows behind the content.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        // Width is fixed to CalculateUtils.dp2px(264f) and height wraps the content. The window
        // exists once show() has run.
        dialog.window!!.setLayout(
            CalculateUtils.dp2px(264f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The listener is given this instance so the layout can be released when the dialog goes
        // away.
        dialog.setOnDismissListener(ErrorDialogDetachLayoutDismissListener(this))
        // Kept so dismiss() and reset() can reach the dialog shown last.
        this.dialog = dialog
        return dialog
    }

    private val v: ErrorDialog
        get() = instance!!

    companion object {
        private var instance: ErrorDialog? = null
        private var lastContext: Context? = null
        fun getInstance(context: Context): ErrorDialog {
            // Contexts are compared with equals; the same context returns the existing instance,
            // so changes made by earlier setters remain in its layout.
            if (instance == null || lastContext != context) {
                lastContext = context
                instance = ErrorDialog(context)
            }
            return instance!!
        }
    }
}
