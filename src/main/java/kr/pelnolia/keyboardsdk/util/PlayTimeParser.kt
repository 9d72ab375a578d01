/*
 * Converts between server timestamps in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and epoch
 * milliseconds or localized display text. Each parsing method builds a fresh SimpleDateFormat and
 * sets it to UTC, because the Z in the pattern is only a quoted literal and carries no zone. The
 * parsed instant then goes to Android's DateUtils or a locale DateFormat, which render it in the
 * device's zone. getRelationTime(String) parses its input and delegates to getRelationTime(Long),
 * which picks relative or absolute wording by age.
 */
package kr.pelnolia.keyboardsdk.util

import android.content.Context
import android.text.format.DateUtils
import android.text.format.DateUtils.FORMAT_NO_YEAR
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import android.text.format.DateUtils.FORMAT_SHOW_TIME
import android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY
import android.text.format.DateUtils.FORMAT_SHOW_YEAR
import android.text.format.DateUtils.formatDateTime
import android.text.format.DateUtils.getRelativeTimeSpanString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object PlayTimeParser {
    @Throws(ParseException::class)
    fun getTime(context: Context, rawTime: String) : String {
        // Parse raw time string
        val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault())

        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // On text that does not match the pattern, parse throws the ParseException this method
        // declares.
        val date = simpleDateFormat.parse(rawTime)!!

        return DateUtils.formatDateTime(
                context,
                date.time,
                FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR or FORMAT_SHOW_WEEKDAY or FORMAT_SHOW_TIME
        )
    }

    /**
     * Use SimpleDateFormat.MEDIUM to format date string and SimpleDateFormat.SHORT to format time string.
     * 이는 해당 지역의 포맷을 따라가게 된다.
     *
     * @param rawTime yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     */
    @Throws(ParseException::class)
    fun parseLocalizedTimeFromServer(context: Context, rawTime: String) : String {
        val inputDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault())

        inputDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // Uses medium date style with short time style in the default locale; the output is
        // rendered in the device's default time zone.
        val outputDateFormat = SimpleDateFormat.getDateTimeInstance(
                SimpleDateFormat.MEDIUM,
                SimpleDateFormat.SHORT,
                Locale.getDefault())

        val date = inputDateFormat.parse(rawTime)
        return outputDateFormat.format(date!!)
    }

    fun formatDate(year: Int, month: Int, date: Int) : String {
        // The time-of-day fields keep the current clock values, but only the date part is
        // formatted, so they never show.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DATE, date)
        }

        return SimpleDateFormat
                .getDateInstance()
                .format(calendar.time)
    }

    fun getSystemTimeLocalTimeZone() : String {
        // Format current time in the default time zone
        val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault())

        return simpleDateFormat.format(Date())
    }
    fun getSystemTime() : String {
        // Format current time in UTC
        val simpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.getDefault())

        // With UTC set, the output has the form that getAbsoluteTimeToMills and the other parsers
        // here read back.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")


        return simpleDateFormat.format(Date())
    }
    /**
     *
     * Example:
     *
     *    Up to 1 day ago: relation time
     *    Up to 52 weeks ago: date without year
     *    Longer ago: date with localization
     */
    fun getRelationTime(context: Context, millis: Long) : String {
        val timeNow = Date().time
        val oneMin = 60 * 1000L
        val oneHour = 60 * oneMin
        val oneDay = 24 * oneHour
        val oneWeek = 7 * oneDay
        // A year here is 52 weeks, which is 364 days.
        val oneYear = 52 * oneWeek

        // Positive for past instants; a future millis gives a negative diff and falls into the
        // first branch.
        val diff = timeNow - millis

        return when {
            diff <= oneMin -> {
                // Up to 1 min: seconds resolution
                getRelativeTimeSpanString(millis, timeNow, 1000L).toString()
            }

            // Example: a diff of 90 seconds lands here and is reported at one-minute resolution.
            diff <= oneHour -> {
                getRelativeTimeSpanString(millis, timeNow, oneMin).toString()
            }

            diff <= oneDay -> {
                getRelativeTimeSpanString(millis, timeNow, oneHour).toString()
            }

            // Between one day and 364 days, the plain date is shown without the year.
            diff <= oneYear -> {
                formatDateTime(context, millis, FORMAT_SHOW_DATE or FORMAT_NO_YEAR)
            }

            else -> {
                formatDateTime(context, millis, FORMAT_SHOW_DATE)
            }
        }
    }

    @Throws(ParseException::class)
    fun getRelationTime(context: Context, rawTime: String) : String {
        val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault())

        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val date = simpleDateFormat.parse(rawTime)!!

        return getRelationTime(context, date.time)
    }

    @Throws(ParseException::class)
    fun getAbsoluteTimeToMills(rawTime: String): Long {
        val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault())

        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val date = simpleDateFormat.parse(rawTime)!!

        return date.time
    }
}
