/*
 * Posts the daily attendance reminder, gated on the charge cooltime topic's subscription rather
 * than on a topic of its own. Each broadcast checks that flag, builds a tap intent for
 * NotificationActionActivity with title, event and topic extras, and passes it with the app name
 * and message to NotificationHelper.notify.
 */
package kr.pelnolia.playkeyboard.common.func.notification.attendance

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.func.notification.NotificationHelper
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.func.notification.topic.ClientNotificationTopic
import kr.pelnolia.playkeyboard.common.ui.activity.NotificationActionActivity

/**
 * The daily attendance reminder (Remote Config attendance_notify_method "push"): posted on the
 * charge station's channel, its tap opens the in-app action "attendance".
 */
class AttendanceNotificationReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context leaves nothing to read or post, so the broadcast is dropped.
        context?.let {
            val topic = NotificationServiceImpl(context).getChargeCooltimeTopic()
            if (!(topic as ClientNotificationTopic).isSubscribed) return
            val title = context.getString(R.string.app_name)
            // Only index 0 of the string array is shown.
            val message = context.resources.getStringArray(R.array.toolbar_notification_today_stamp)[0]
            // NEW_TASK is required to start an activity from a receiver's non-activity context.
            val action = Intent(context, NotificationActionActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("title", title)
                .putExtra("event", "attendance")
                .putExtra("topic", "charge_station_attendance")
            NotificationHelper.notify(context, topic, action, "charge_station_attendance", title, message, null)
        }
    }
}
