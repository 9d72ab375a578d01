/*
 * An Rx Action that logs one event-info view to analytics when it runs. It combines the event id,
 * locale, current hour and review state from the activity with the logged-in user's birth year and
 * gender.
 */
package app.eventinfo.rx

import android.text.TextUtils
import io.reactivex.functions.Action
import java.util.Calendar
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil

class EventInfoViewLogAction(private val activity: EventInfoActivity) : Action {
    override fun run() {
        val user = if (UserUtil.isLoggedIn()) UserUtil.userProfile else null
        // Birth year is 0 when no user is logged in or the birth string is empty or not all
        // digits; otherwise it is the first four digits, e.g. "19950312" gives 1995.
        val birthInt = if (user == null || user.birth.isEmpty() || !TextUtils.isDigitsOnly(user.birth)) {
            0
        } else {
            user.birth.substring(0, 4).toInt()
        }
        val id = activity.eventId
        val locale = Locales.getLocale(activity)
        val timeInt = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        val isReviewed = activity.hideReviewField
        val gender = user?.gender ?: ""
        analyst.logEvent(
            "event_info_view", mapOf(
                "item_id" to id,
                "locale" to locale,
                "time" to timeInt,
                "is_reviewed" to isReviewed,
                "birth_year" to birthInt,
                "gender" to gender
            )
        )
    }
}
