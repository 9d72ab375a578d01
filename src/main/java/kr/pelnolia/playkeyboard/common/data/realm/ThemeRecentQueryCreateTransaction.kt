package kr.pelnolia.playkeyboard.common.data.realm

import io.realm.Realm
import io.realm.RealmQuery

class ThemeRecentQueryCreateTransaction(
        private val query: String
) : (Realm) -> Unit {
    override operator fun invoke(realm: Realm) {
        // Remove earlier entries with the same query
        run {
            realm.f()
            RealmQuery(realm, ThemeRecentQueryModel::class.java)
                    .h("query", query)
                    .i()
                    .b()
        }

        realm.f()

        // Each call drops at most one row, so the table stays at 20 only if it held no more than
        // 20 beforehand.
        if (RealmQuery(realm, ThemeRecentQueryModel::class.java).c() >= 20) {
            // Drop one stored entry once 20 are kept
            realm.f()
            (RealmQuery(realm, ThemeRecentQueryModel::class.java).k() as ThemeRecentQueryModel?)?.deleteFromRealm()
        }

        realm.f()
        // The new id is one above what n("id") returns, or 1 when it returns null; 7 gives 8.
        val id: Int = (RealmQuery(realm, ThemeRecentQueryModel::class.java).n("id")?.toInt() ?: 0) + 1
        realm
                .b0(ThemeRecentQueryModel::class.java, id)
                .query = query
    }
}
