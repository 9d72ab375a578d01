/*
 * Converts between dp, sp, mm and pixels, and decides from a birth string whether a user is past
 * an age cutoff that depends on the country. Most converters read display metrics through res,
 * which prefers the running keyboard service's resources and otherwise uses system resources. The
 * two Context-taking converters use the caller's resources instead, and dpToPx uses the system
 * density. isOverRemarketingAge compares a birth year with the cutoff year from
 * calculateRemarketingAge.
 */
package kr.pelnolia.keyboardsdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import java.text.SimpleDateFormat
import java.util.Date
import kr.pelnolia.keyboardsdk.PlayKeyboardService

object CalculateUtils {

    /**
     * Returns the latest birth year that still passes the age check. It formats the current year
     * and subtracts 14 for KR, ES, CO, CL and PE, 13 for the other listed countries, and 16 for
     * any other country. The country comes from the first configured locale, or from the single
     * legacy locale before Android N. For example, in the US the cutoff is the current year minus
     * 13.
     */
    @SuppressLint("SimpleDateFormat")
    private fun calculateRemarketingAge(): Int {
        return when ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) res.configuration.locales.get(0) else res.configuration.locale).country) {
            "KR" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 14)
            }
            "US" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            "JP" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            "PH" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            "ID" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            "ES" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 14)
            }
            "CO" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 14)
            }
            "RU" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            "TR" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            "CL" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 14)
            }
            "AR" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            "IN" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            "PE" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 14)
            }
            "MX" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            "MS" -> {
                (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 13)
            }
            else -> (SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() - 16)
        }
    }

    /**
     * Scales dp by the given context's display metrics and truncates toward zero, so 10dp at
     * density 2.75 gives 27.5 and then 27, not 28.
     */
    fun convertDpToPixels(
        dp: Float,
        context: Context
    ): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Works like convertDpToPixels but applies the sp factor, which includes the user's font
     * scale, before truncating.
     */
    fun convertSpToPixels(
        sp: Float,
        context: Context
    ): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Keeps the fractional result, unlike convertDpToPixels, and reads the metrics from res.
     */
    fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            res.displayMetrics
        )
    }

    /**
     * Multiplies by the system density and truncates, ignoring res and any context; 3dp at density
     * 2.625 gives 7.875 and then 7.
     */
    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Resolved again on every read. It returns the keyboard service's resources while that
     * instance is set, and otherwise the system resources.
     */
    val res: Resources
        get() {
            var res = PlayKeyboardService.keypadService?.resources
            if (res == null) {
                res = Resources.getSystem()
            }
            return res!!
        }

    /**
     * Returns false for an empty string or "child" and true for "skip". For any other string it
     * parses the first four characters as a year and returns true only if that year is not later
     * than the cutoff, so a year equal to the cutoff passes. Such strings must have at least four
     * characters starting with a number, or substring or toInt throws.
     */
    fun isOverRemarketingAge(birth: String): Boolean {
        if (birth == "") {
            return false
        }

        if (birth == "child") {
            return false
        }

        if (birth != "skip") {
            if (birth.substring(0, 4).toInt() > calculateRemarketingAge()) {
                return false
            }
        }
        return true
    }

    /**
     * Physical millimetres become pixels through the metrics' xdpi: mm times xdpi divided by 25.4.
     */
    fun mm2px(mm: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, res.displayMetrics)
    }

    /**
     * Inverse of dp2px using the same res density; 55px at density 2.75 gives 20dp.
     */
    fun px2dp(px: Float): Float {
        return px / res.displayMetrics.density
    }

    fun sp2px(sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.displayMetrics)
    }
}
