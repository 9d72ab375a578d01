/*
 * Keeps a topic's subscription flag in preferences and mirrors each change to Firebase Messaging;
 * isSubscribed reads only the stored flag, falling back to defaultSubscribed.
 */
package kr.pelnolia.playkeyboard.common.func.notification.topic

import com.google.firebase.messaging.FirebaseMessaging

import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.NotificationPreference

open class FirebaseNotificationTopic(
    override val topic: String,
    private val preferenceKey: String,
    private val defaultSubscribed: Boolean,
    protected val pref: NotificationPreference
) : NotificationTopic {
    private val messaging = FirebaseMessaging.getInstance()

    override fun subscribe() {
        pref.edit.putBoolean(preferenceKey, true)
        pref.edit.commit()
        // The flag is written before the Firebase request, whose returned Task is not observed, so
        // the flag can read true even if the request fails.
        messaging.subscribeToTopic(topic)
    }

    override val isSubscribed: Boolean
        get() = pref.pref.getBoolean(preferenceKey, defaultSubscribed)

    override fun unsubscribe() {
        pref.edit.putBoolean(preferenceKey, false)
        pref.edit.commit()
        messaging.unsubscribeFromTopic(topic)
    }
}
