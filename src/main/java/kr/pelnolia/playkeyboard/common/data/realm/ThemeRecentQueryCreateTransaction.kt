package kr.pelnolia.playkeyboard.common.data.realm

import io.realm.Realm
import io.realm.RealmQuery

class ThemeRecentQueryCreateTransaction(
        private val query: String
) : (Realm) -> Unit {
    override operator fun invoke(realm: Realm) {
        // Remove earlier entries with the same query
        run {
            realm.where(ThemeRecentQueryModel::class.java)
                    .equalTo("query", query)
                    .findAll()
                    .deleteAllFromRealm()
        }

        // Each call drops at most one row, so the table stays at 20 only if it held no more than
        // 20 beforehand.
        if (realm.where(ThemeRecentQueryModel::class.java).count() >= 20) {
            // Drop one stored entry once 20 are kept
            val oldestId: Int? = realm.where(ThemeRecentQueryModel::class.java).min("id")?.toInt()
            if (oldestId != null) {
                realm.where(ThemeRecentQueryModel::class.java).equalTo("id", oldestId).findFirst()?.deleteFromRealm()
            }
        }

        // The new id is one above what max("id") returns, or 1 when it returns null; 7 gives 8.
        val id: Int = (realm.where(ThemeRecentQueryModel::class.java).max("id")?.toInt() ?: 0) + 1
        realm
                .createObject(ThemeRecentQueryModel::class.java, id)
                .query = query
    }
}
