/*
 * Stores a topic's subscription flag in preferences only, with no push-service call; isSubscribed
 * returns defaultSubscribed until subscribe or unsubscribe first writes the key.
 */
package kr.pelnolia.playkeyboard.common.func.notification.topic

import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.NotificationPreference

internal class ClientNotificationTopic(
    override val topic: String,
    private val preferenceKey: String,
    private val defaultSubscribed: Boolean,
    private val pref: NotificationPreference
) :
    NotificationTopic {
    override fun subscribe() {
        pref.edit.putBoolean(preferenceKey, true)
        pref.edit.commit()
    }

    override val isSubscribed: Boolean
        get() = pref.pref.getBoolean(preferenceKey, defaultSubscribed)

    override fun unsubscribe() {
        pref.edit.putBoolean(preferenceKey, false)
        pref.edit.commit()
    }
}
