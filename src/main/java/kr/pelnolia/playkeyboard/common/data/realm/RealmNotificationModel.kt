/*
 * Persists notifications in Realm under a unique string id, with an indexed timestamp. save must
 * run inside a write transaction: it deletes any row with that id, creates a managed object with
 * it, fills every field and inserts it, so a repeated id replaces the old row instead of
 * duplicating it.
 */
package kr.pelnolia.playkeyboard.common.data.realm

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class RealmNotificationModel : RealmObject() {
    @PrimaryKey
    var id: String = ""

    var customImageUrl: String = ""

    var isShowNotification = false

    var isShowPopup = false

    var type: String = ""

    var title: String = ""

    var content: String = ""

    @Index
    var timestamp: Long = 0

    var event: String = ""

    var extra: String = ""

    companion object {

        fun save(realm: Realm, id: String, customImageUrl: String, showNotification: Boolean, showPopup: Boolean, type: String, title: String, content: String, timestamp: Long, event: String, extra: String?) {
            // Deleting first lets createObject succeed, since Realm throws when an object with
            // that primary key already exists.
            realm.where(RealmNotificationModel::class.java).equalTo("id", id).findAll().deleteAllFromRealm()

            val realmModel = realm.createObject(RealmNotificationModel::class.java, id)
            realmModel.customImageUrl = customImageUrl
            realmModel.type = type
            realmModel.title = title
            realmModel.content = content
            realmModel.isShowNotification = showNotification
            realmModel.isShowPopup = showPopup
            realmModel.timestamp = timestamp
            realmModel.event = event
            // A null extra is stored as an empty string.
            realmModel.extra = extra ?: ""

            realm.insertOrUpdate(realmModel)
        }
    }
}
