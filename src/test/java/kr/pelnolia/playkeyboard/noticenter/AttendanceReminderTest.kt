/*
 * Checks that starting the app, with the attendance notice set to push in remote config, schedules
 * a daily repeating alarm. Firing that alarm must post exactly one notification, with the
 * attendance text and a tap that opens NotificationActionActivity with the attendance event. The
 * remote-config default is set before the start so that the start sees it.
 */
package kr.pelnolia.playkeyboard.noticenter

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.common.ui.activity.NotificationActionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class AttendanceReminderTest {
    /** With the reminder served as a push, the start sets the daily alarm; its broadcast posts a notification whose tap opens the attendance. */
    @Test
    fun dailyAlarmPostsTheAttendanceReminder() {
        val app = RuntimeEnvironment.getApplication()
        Firebase.remoteConfig.setDefaultsAsync(mapOf<String, Any>("attendance_notify_method" to "push"))
        StartedApp.mainActivity()
        // single() fails unless exactly one scheduled alarm repeats every day, so a missing or
        // duplicated daily alarm breaks the test.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single { it.interval == AlarmManager.INTERVAL_DAY }
        // Sending the alarm's PendingIntent only queues its broadcast on the main looper.
        alarm.operation!!.send()
        // Idling the main looper delivers that queued broadcast; without this, no notification
        // would be posted yet.
        shadowOf(Looper.getMainLooper()).idle()

        // single() also fails if the broadcast posts more than one notification.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("오늘의 출석 도장을 찍어보세요!", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped inside the notification's content PendingIntent, that
        // is, what a tap would start.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(NotificationActionActivity::class.java.name, tap.component!!.className)
        assertEquals("attendance", tap.getStringExtra("event"))
    }
}
