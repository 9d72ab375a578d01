/*
 * Inflates the default error layout into itself and forwards retry-button taps to the listener
 * from setOnRetryListener; before one is set, taps do nothing.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.LayoutInflater
import co.vellezo.offerwall.R

class DefaultErrorView(context: Context) : VellezoErrorView(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.vellezo_view_error, this, true)
        findViewById<android.view.View>(R.id.vellezo_retry).setOnClickListener { retryListener?.onRetry() }
    }
}
