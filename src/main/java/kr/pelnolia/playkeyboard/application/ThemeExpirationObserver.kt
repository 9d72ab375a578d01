/*
 * Schedules or cancels a local reminder set for one hour before a theme expires, in response to
 * expiry timestamps pushed through an RxJava stream. Each onNext treats the item as a UTC
 * timestamp string. A blank string cancels the pending alarm; any other value sets an RTC alarm
 * that broadcasts to AlarmReceiver with notification extras. Both paths build a broadcast
 * PendingIntent with the same request code and receiver class, so they act on the same alarm.
 */
package kr.pelnolia.playkeyboard.application

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.android.receiver.AlarmReceiver
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.func.notification.topic.FirebaseNotificationTopic
import kr.pelnolia.playkeyboard.common.func.notification.topic.NotificationTopic

/**
 * The Context is held weakly, so this observer does not keep it alive. Once the Context is
 * collected, later items are ignored.
 */
class ThemeExpirationObserver(val contextRef: WeakReference<Context>) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Any) {
        // Any item that is not a String throws ClassCastException here.
        val thExpiredAt = t as String

        val context = contextRef.get() ?: return
        if (thExpiredAt.isBlank()) {
            // no theme has an expiry date: cancel the pending expiry alarm
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // PendingIntent matching ignores extras, so this intent, with the same request code
            // and receiver class as the one set below, matches that alarm and cancels it.
            alarmManager.cancel(PendingIntent.getBroadcast(
                context,
                101101,
                Intent(context, AlarmReceiver::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }))
        } else {
            val nowCalendar: Calendar = GregorianCalendar.getInstance()

            // Expects milliseconds and a literal Z. Input in any other format makes parse throw
            // ParseException.
            val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val expiredData: Date = dateFormat.parse(thExpiredAt)!!

            // notify one hour before the theme expires
            val expiredDateCalendar = GregorianCalendar.getInstance()
            expiredDateCalendar.time = expiredData
            // For example, an expiry at 15:00:00.000 UTC gives a trigger at 14:00 UTC. If the time
            // is now 14:30, before() is true and nothing is scheduled.
            expiredDateCalendar.add(Calendar.HOUR,-1)

            if(!expiredDateCalendar.before(nowCalendar)) {
                val notificationServiceImpl = NotificationServiceImpl(context)

                val trigger: Date = expiredDateCalendar.time
                val noticeTopic: NotificationTopic = notificationServiceImpl.getNoticeTopic()
                val topic: String = (notificationServiceImpl.getNoticeTopic() as FirebaseNotificationTopic).topic
                val noti_title: String = context.getString(R.string.expired_theme_noti_title)
                val noti_body: String = context.getString(R.string.expired_theme_noti_body)

                val mAlarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val noticeIntent = Intent(context, AlarmReceiver::class.java)
                noticeIntent.putExtra("channelId", (noticeTopic as FirebaseNotificationTopic).topic)
                noticeIntent.putExtra("topic", topic)
                noticeIntent.putExtra("title", noti_title)
                noticeIntent.putExtra("content", noti_body)
                noticeIntent.putExtra("image", "")
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent
                // with the new title, body and topic.
                val noticePendingIntent = PendingIntent.getBroadcast(
                    context,
                    101101,
                    noticeIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    })
                // RTC fires at wall-clock time without waking the device. Setting the same
                // PendingIntent again replaces any earlier alarm, so only the latest expiry is
                // kept.
                mAlarmManager[AlarmManager.RTC, trigger.time] = noticePendingIntent

            }
        }
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}

}
