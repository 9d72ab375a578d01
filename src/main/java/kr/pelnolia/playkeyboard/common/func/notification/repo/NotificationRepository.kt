/*
 * Declares notification storage operations: inserting default and marketing rows, marking one
 * read, clearing badges, and deleting all with an optional callback.
 */
package kr.pelnolia.playkeyboard.common.func.notification.repo

interface NotificationRepository {
    fun insertNotificationDefault(id: String, title: String, content: String, event: String, extra: String?)
    fun insertNotificationMarketing(id: String, imageUrl: String, title: String, content: String, event: String, extra: String?)
    fun readNotification(id: String)
    fun removeBadge()
    fun destroyNotifications(onDestroy: (() -> Unit)?)
}
