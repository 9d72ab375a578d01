/*
 * Contract for a notification topic: a name, a stored subscription state, and toggles.
 */
package kr.pelnolia.playkeyboard.common.func.notification.topic

interface NotificationTopic {
    fun subscribe()
    val topic: String
    val isSubscribed: Boolean
    fun unsubscribe()
}
