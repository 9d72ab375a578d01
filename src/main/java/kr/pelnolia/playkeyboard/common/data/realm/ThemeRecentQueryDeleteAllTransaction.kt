/*
 * Deletes every stored recent theme query when invoked with a realm inside a write transaction.
 */
package kr.pelnolia.playkeyboard.common.data.realm

import io.realm.Realm
import io.realm.RealmQuery

object ThemeRecentQueryDeleteAllTransaction : (Realm) -> Unit {
    override operator fun invoke(realm: Realm) {
        realm.where(ThemeRecentQueryModel::class.java)
                .findAll()
                .deleteAllFromRealm()
    }
}
