/*
 * A Realm transaction body that clears needToBadge on every stored notification whose id is null.
 */
package kr.pelnolia.playkeyboard.common.func.notification.repo

import io.realm.Realm

import kr.pelnolia.playkeyboard.common.data.realm.RealmNotificationModel

class RealmRemoveBadge : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.where(RealmNotificationModel::class.java).equalTo("id", null as String?).findAll().setBoolean("needToBadge", false)
    }
}
