/*
 * Turns a received broadcast into a notice notification that opens MainActivity when tapped. The
 * title, content and image come from the intent extras under the companion keys. A missing title
 * or content gets fallback text, and a missing image becomes an empty string.
 */
package kr.pelnolia.playkeyboard.common.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.func.notification.NotificationHelper
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.func.notification.topic.FirebaseNotificationTopic

class AlarmReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notificationService = NotificationServiceImpl(context)
        val mainIntent = Intent(context, MainActivity::class.java)
        // The notice topic is fetched twice. The cast to FirebaseNotificationTopic throws if
        // getNoticeTopic returns any other type.
        NotificationHelper.notify(context,
            notificationService.getNoticeTopic(),
            mainIntent,
            (notificationService.getNoticeTopic() as FirebaseNotificationTopic).topic,
            intent.getStringExtra(MESSAGE_TITLE)?:"no title",
            intent.getStringExtra(MESSAGE_CONTENT)?:"no content",
            image = intent.getStringExtra(MESSAGE_IMAGE)?: "")
    }

    /**
     * Extra keys that senders must put on the intent for this receiver to read them.
     */
    companion object {
        const val MESSAGE_TITLE = "title"
        const val MESSAGE_CONTENT = "content"
        const val MESSAGE_IMAGE = "image"
    }
}
