/*
 * Runs when a theme info load finishes. It always refreshes the review list and hides the progress
 * layout, and only on RESULT_OK does it build a theme_info_view analytics event. The event
 * combines theme and user facts with a count of consecutive viewing days. That count is kept in
 * shared preferences under themeInfoLastViewed and themeInfoDiligentDay, which this method reads,
 * updates and reads again.
 */
package app.store.themeinfo.callback

import android.app.Activity
import android.text.TextUtils
import android.view.View
import io.reactivex.functions.Action
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * 테마 인포
 */
class ThemeViewAnalyticsAction(private val activity: ThemeInfoActivity,
                               private val resultCode: Int) : Action {

    override fun run() {
        activity.refreshReviewList()
        activity.binding.progressLayout.visibility = View.GONE

        /** analytics  */
        if (resultCode == Activity.RESULT_OK) {
            val profile = if (UserUtil.isLoggedIn()) UserUtil.userProfile else null
            // A digits-only birth such as 19950312 gives birth year 1995; a guest, an empty value
            // or one with other characters gives 0.
            val birth = if (profile != null
                    && !profile.birth.isEmpty()
                    && TextUtils.isDigitsOnly(profile.birth))
                Integer.parseInt(profile.birth.substring(0, 4))
            else 0

            val themeId = activity.themeData.themeId
            val locale = Locales.getLocale(activity)
            // Hour of day from 0 to 23 in the device time zone.
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

            // 사용자가 접근했을때 테마를 가지고 있음
            val isBought = activity.isDownloadedOrApplied()

            val isReviewed = activity.hideReviewField

            val userProfile = if (UserUtil.isLoggedIn()) UserUtil.userProfile else null
            // Guests never count as having enough. CANDY compares the price with level, GEM with
            // point, and any other type counts as enough.
            val isCashEnough = if (userProfile != null) {
                when (activity.themeData.paymentType) {

                    PaymentType.CANDY -> {
                        activity.themeData.price <= userProfile.level
                    }
                    PaymentType.GEM -> {
                        activity.themeData.price <= userProfile.point
                    }

                    else -> {
                        true
                    }

                }
            } else {
                false
            }



            val gender = profile?.gender ?: ""
            val mPrefs = ApplicationPreference.getInstance(activity)

            // count the consecutive days on which a theme info was viewed
            val sdf = SimpleDateFormat("yyyyMMdd")
            // Formatting then parsing drops the time of day, so today is midnight and the
            // subtraction below yields whole days.
            val today = sdf.parse(sdf.format(Date()))
            // On a first view the default is today, so the difference is 0 and the counter keeps
            // its default of 1.
            val lastViewedString = mPrefs.prefs.getString(
                    "themeInfoLastViewed", SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Date()))
            val lastViewed = sdf.parse(lastViewedString ?: "")
            if (today != null && lastViewed != null) {
                // Viewed yesterday gives 1 and the stored count goes from 3 to 4; a gap of 3 days
                // resets it to 1; the same day leaves it unchanged. abs makes a stored date in the
                // future count the same way.
                val datediff = Math.abs((today.time - lastViewed.time) / (1000 * 60 * 60 * 24))
                if (datediff > 1)
                    mPrefs.editor.putInt("themeInfoDiligentDay", 1).apply()
                else if (datediff.toInt() == 1) {
                    val newDay = mPrefs.prefs.getInt("themeInfoDiligentDay", 1) + 1
                    mPrefs.editor.putInt("themeInfoDiligentDay", newDay).apply()
                }
            }
            // Today is stored only after the comparison, so the next view compares against this
            // one.
            mPrefs.editor.putString("themeInfoLastViewed", sdf.format(Date())).apply()

            val diligentDay = mPrefs.prefs.getInt("themeInfoDiligentDay", 1)

            val event = mapOf(
                    "theme_id" to themeId,
                    "locale" to locale,
                    "time" to hour,
                    "is_bought" to isBought,
                    "is_reviewed" to isReviewed,
                    "is_cash_enough" to isCashEnough,
                    "birth_year" to birth,
                    "gender" to gender,
                    "diligent_day" to diligentDay)

            analyst.logEvent("theme_info_view", event)
        }
    }
}
