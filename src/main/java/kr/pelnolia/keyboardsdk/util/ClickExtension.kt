/*
 * Wraps a click lambda in SafeClickListener and sets it as the view's click listener.
 */
package kr.pelnolia.keyboardsdk.util

import android.view.View

inline fun View.setSafeOnClickListener(crossinline onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
