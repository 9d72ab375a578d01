/*
 * Marketing topic that starts unsubscribed and, after each subscribe or unsubscribe, stores the
 * current date as a medium-format string in the default locale under
 * "marketing_last_modified_date".
 */
package kr.pelnolia.playkeyboard.common.func.notification.topic

import java.text.DateFormat
import java.util.Date
import java.util.Locale

import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.NotificationPreference

class FirebaseMarketingNotificationTopic(pref: NotificationPreference) :
    FirebaseNotificationTopic(
        topic = "v3_marketing",
        preferenceKey = "marketing",
        defaultSubscribed = false,
        pref = pref
    ) {

    override fun subscribe() {
        super.subscribe()
        updateLastModifiedDate()
    }

    private fun updateLastModifiedDate() {
        val formatForDate =
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        val currentDate = formatForDate.format(Date())

        pref.edit.putString("marketing_last_modified_date", currentDate)
        // apply writes in the background, unlike the commit used for the flag; the date text
        // follows the default locale at call time.
        pref.edit.apply()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        updateLastModifiedDate()
    }
}
