package kr.pelnolia.playkeyboard.common.func.notification.repo

import io.realm.Realm

import kr.pelnolia.playkeyboard.common.data.realm.RealmNotificationModel
import kr.pelnolia.playkeyboard.common.model.NotificationType

class RealmInsertNotificationNotice : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val type = NotificationType.NOTICE
        // Stores a notice row with the empty id (the model's "no id"), empty title and no content.
        // It starts unread and badged, stamped with the current time.
        RealmNotificationModel.save(
            realm,
            id = "",
            customImageUrl = "",
            showNotification = true,
            showPopup = true,
            type = type.name,
            title = "",
            content = "",
            timestamp = System.currentTimeMillis(),
            event = "",
            extra = null
        )
    }
}
