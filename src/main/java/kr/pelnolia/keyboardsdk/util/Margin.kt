/*
 * Adds a view helper that replaces all four margins, and computes a keyboard bottom size in pixels
 * from a dimension resource and the saved portrait padding scale.
 */
package kr.pelnolia.keyboardsdk.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference

fun View.setMargin(left: Int, top: Int, right: Int, bottom: Int) {
    // The cast fails if the view has no layout params or its params do not support margins.
    val marginLayoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
    marginLayoutParams.setMargins(
        left,
        top,
        right,
        bottom
    )
    // Setting the params back makes the view take the new margins.
    layoutParams = marginLayoutParams
}

fun getKeybordBottom(context: Context): Int {
    // Multiplies the right padding dimension by the padding scale and by 8dp in pixels, then
    // truncates; e.g. 10 px × 1.0 × 24 px gives 240.
    return (context.resources.getDimensionPixelSize(R.dimen.keyboard_right_padding)
        .toFloat() * SettingPreference.getInstance(
        context
    ).portraitPaddingScale * CalculateUtils.convertDpToPixels(8f, context)
            ).toInt()
}
