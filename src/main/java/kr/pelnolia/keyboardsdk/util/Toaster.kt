/*
 * Shows short or long toasts and replaces any toast it still holds. Each call cancels the stored
 * toast, then creates and shows a new one on the main thread. It runs directly when already on
 * that thread and otherwise posts through the shared main-looper Handler.
 */
package kr.pelnolia.keyboardsdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

@SuppressLint("StaticFieldLeak")
internal object Toaster {

    private var toast: Toast? = null

    private var context: Context? = null

    fun toast(context: Context, msg: String) {
        Toaster.context = context
        toast?.cancel()
        toast = null
        runOnUiThread(context) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            toast!!.show()
        }
    }

    private fun runOnUiThread(context: Context, function: Context.() -> Unit) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            function.invoke(context)
        } else {
            ContextHelper.handler.post(Runnable {
                function.invoke(context)
            })
        }
    }

    fun toastLong(context: Context, msg: String) {
        Toaster.context = context
        toast?.cancel()
        toast = null
        runOnUiThread(context) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
            toast!!.show()
        }
    }

    internal object ContextHelper {
        /**
         * Created on first use and bound to the main looper, so runnables posted here run on the
         * UI thread.
         */
        val handler = Handler(Looper.getMainLooper())
    }
}
