package kr.pelnolia.keyboardsdk.util

import android.content.Context
import android.util.DisplayMetrics

object DisplaysCalculateUtils {

    /**
     * The density folder of theme images for the screen: "mdpi" up to 160 dpi, then "hdpi",
     * "xhdpi", "xxhdpi", and "xxxhdpi" above 480 dpi.
     */
    fun themeDPI(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }
}
