/*
 * Shows one non-cancelable error dialog built from an inflated layout, and reuses it across calls.
 * getInstance keeps one generator and replaces it whenever a different context is passed. Each
 * public method dismisses any showing dialog, rewrites the title and message, rebinds the close
 * button and shows the dialog again, logging any exception. The close button dismisses the dialog
 * and can also finish the host activity, which clears the cached instance.
 */
package kr.pelnolia.keyboardsdk.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.debug.debugLogger

@SuppressLint("StaticFieldLeak")
class ErrorDialogGenerator private constructor(context: Context) {

    private val hostContext: Context = context
    private val view = LayoutInflater
        .from(context)
        .inflate(R.layout.dialog_server_fail, null)
    /**
     * Declared lazy, but the init block touches it at once, so the dialog is built with the
     * generator.
     */
    private val dialog by lazy { MaterialDialog(hostContext) }

    init {
        dialog.customView(view = view)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        // A transparent window background lets only the custom layout's own shape show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun closeDialog(finishActivity: Boolean) {
        if(dialog.isShowing) dialog.dismiss()

        if(finishActivity) {
            try {
                (hostContext as Activity).finish()
                instance = null
            } catch (e: Exception) {
                e.localizedMessage?.let { debugLogger.log(TAG, it) }
            }
        }

    }

    fun onServerFailed(
        errorCode: Int,
        finishActivity: Boolean
    ) {
        try {
            if(dialog.isShowing) dialog.dismiss()

            view.findViewById<TextView>(R.id.text_title).text = hostContext.getString(R.string.fail_title)
            // The error code fills the format slot in fail_message, so a code of 500 appears in
            // the message text.
            view.findViewById<TextView>(R.id.text_message).text = String.format(hostContext.getString(R.string.fail_message), errorCode)
            view.findViewById<Button>(R.id.btn_close).setOnClickListener { closeDialog(finishActivity) }

            dialog.show()
        } catch (e: Exception) {
            e.localizedMessage?.let { debugLogger.log(TAG, it) }
        }

    }

    fun onServerNoResponse(
        finishActivity: Boolean
    ) {
        try {
            if(dialog.isShowing) dialog.dismiss()

            view.findViewById<TextView>(R.id.text_title).text = hostContext.getString(R.string.no_response_title)
            view.findViewById<TextView>(R.id.text_message).text = hostContext.getString(R.string.no_response_message)
            view.findViewById<Button>(R.id.btn_close).setOnClickListener { closeDialog(finishActivity) }

            dialog.show()

        } catch (e: Exception) {
            e.localizedMessage?.let { debugLogger.log(TAG, it) }
        }

    }

    companion object {
        const val TAG = "ErrorDialogGenerator"

        var context: Context? = null
        var instance: ErrorDialogGenerator? = null

        fun getInstance(context: Context): ErrorDialogGenerator {
            // Contexts are compared with equals, so a context other than the cached one replaces
            // the cached generator.
            if(instance == null || Companion.context != context) {
                Companion.context = context
                instance = ErrorDialogGenerator(context)
            }

            return instance!!
        }
    }
}
