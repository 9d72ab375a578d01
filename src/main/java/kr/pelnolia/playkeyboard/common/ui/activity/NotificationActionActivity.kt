/*
 * Handles a tap on a notification: it reads the notification's extras, logs an open event keyed by
 * the sent key or the title, marks the notification read in the Realm-backed repository, and opens
 * MainActivity in a fresh task. The event is always forwarded to MainActivity, and two gift topics
 * also forward the topic itself as "receive_present".
 */
package kr.pelnolia.playkeyboard.common.ui.activity

import android.content.Intent
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.notification.repo.NotificationRepository
import kr.pelnolia.playkeyboard.common.func.notification.repo.RealmNotificationRepository
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivityNotificationActionBinding

class NotificationActionActivity : BaseBindActivity<ActivityNotificationActionBinding>(R.layout.activity_notification_action) {
    companion object {
        private const val DEFAULT_INT = 0
    }

    private lateinit var title: String
    private lateinit var event: String
    private lateinit var notificationId: String
    private lateinit var topic: String
    private var extraKey: String? = null

    /**
     * Built lazily on first use in initView, handed the activity's composite disposable so its
     * work lives in that container.
     */
    private val notificationRepository : NotificationRepository by lazy { RealmNotificationRepository(autoDisposable.compositeDisposable) }

    /**
     * No toolbar id is given for this screen.
     */
    override fun getToolbarId(): Int = DEFAULT_INT

    override fun initView() {
        // Starting without extras throws here; each missing string becomes "".
        title = intent.extras!!.getString("title", "")
        event = intent.extras!!.getString("event", "")
        notificationId = intent.extras!!.getString("notification_id", "")
        topic = intent.extras!!.getString("topic", "")
        // A null default lets the title fallback below apply when no key was sent.
        extraKey =  intent.extras!!.getString("key", null)

        // Falls back to the title when no key was sent
        val key = extraKey ?: title
        analyst.logEvent("play_noti_open", mapOf("value" to key, "topic" to topic))

        notificationRepository.readNotification(notificationId)
        // CLEAR_TASK together with NEW_TASK drops the existing task, making MainActivity its new
        // root.
        startActivity(
            Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("fcm_event", event)
                .apply {
                    // Other topics add nothing beyond "fcm_event".
                    when(topic) {
                        "gift_request_success_gem", "gift_request_success_theme" ->
                            putExtra("receive_present", topic)
                    }
                }
        )
    }
}
