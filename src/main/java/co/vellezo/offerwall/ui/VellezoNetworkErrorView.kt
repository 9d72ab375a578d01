package co.vellezo.offerwall.ui

import android.content.Context
import android.widget.FrameLayout

/** Shown when the ads could not be loaded; its retry button calls the listener. */
abstract class VellezoNetworkErrorView(context: Context) : FrameLayout(context) {
    fun interface OnRetryListener {
        fun onRetry()
    }

    protected var retryListener: OnRetryListener? = null

    fun setOnRetryListener(listener: OnRetryListener) {
        retryListener = listener
    }
}
