/*
 * A Realm transaction body in the (Realm) -> Unit function form.
 */
package kr.pelnolia.playkeyboard.common.func.notification.repo

import io.realm.Realm

class RealmInsertNotificationCharge : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        throw NullPointerException()
    }
}
