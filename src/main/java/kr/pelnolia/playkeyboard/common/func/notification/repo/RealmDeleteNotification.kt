package kr.pelnolia.playkeyboard.common.func.notification.repo

import io.realm.Realm

import kr.pelnolia.playkeyboard.common.data.realm.RealmNotificationModel

class RealmDeleteNotification : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // Deletes only rows whose id is null or empty, so rows with an id are kept.
        realm.where(RealmNotificationModel::class.java).equalTo("id", null as String?).or().equalTo("id", "").findAll().deleteAllFromRealm()
    }
}
