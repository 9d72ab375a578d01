/*
 * Tints an ImageView with one color through an SRC_IN filter, and null clears the filter.
 */
package io.channel.plugin.android.extension

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.annotation.ColorInt

fun <IV : ImageView> IV.setTint(@ColorInt integer: Int?) {
    if (integer == null) colorFilter = null
    else setColorFilter(integer, PorterDuff.Mode.SRC_IN)
}
