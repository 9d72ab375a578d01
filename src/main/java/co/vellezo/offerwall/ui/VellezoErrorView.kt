package co.vellezo.offerwall.ui

import android.content.Context
import android.widget.FrameLayout

/** Shown in place of an empty list; its retry button calls the listener. */
abstract class VellezoErrorView(context: Context) : FrameLayout(context) {
    fun interface OnRetryListener {
        fun onRetry()
    }

    protected var retryListener: OnRetryListener? = null

    fun setOnRetryListener(listener: OnRetryListener) {
        retryListener = listener
    }
}
