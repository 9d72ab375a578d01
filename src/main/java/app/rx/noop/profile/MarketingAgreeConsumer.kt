/*
 * Finishes the age and birth update flow: when marketing consent is on it logs the change, turns
 * on the notification popup preference, toasts the consent date and subscribes to the marketing
 * topic; in every case it then starts MainActivity and clears the activity's submitting flag.
 */
package app.rx.noop.profile

import android.content.Intent
import io.reactivex.functions.Consumer
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceNotificationAnalytics
import kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.util.Toaster

class MarketingAgreeConsumer(private val activity: UpdateAgeBirthActivity) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(marketingEnabled: Boolean) {
        if (marketingEnabled) {
            val pr = ApplicationPreference.getInstance(activity)
            // Today's date, in the device locale's medium style, fills the placeholder of the
            // agreement toast.
            val todayStr = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                .format(Date())

            ServiceNotificationAnalytics.logMarketingChange(true)
            pr.setNotificationPopup(true)
            val message = activity.getString(R.string.marketing_notification_toast_agree, todayStr)
            Toaster.toast(activity, message)

            activity.notificationService.getMarketingTopic().subscribe()
        }

        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        // Cleared last so NotLoadingPredicate lets values through again.
        activity.isSubmitting = false
    }
}
