package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * One frequent phrase. The display order is the id order, so moving a phrase rewrites texts along
 * the rows instead of changing ids.
 */
open class AutoTextModel : RealmObject {

    @PrimaryKey
    open var id: Int = 0

    open var text: String = ""

    open var createdDate: Date? = null

    constructor()

    constructor(text: String, createdDate: Date?) {
        this.text = text
        this.createdDate = createdDate
    }

    companion object {

        /** Every phrase in display order. */
        fun getAll(realm: Realm): RealmResults<AutoTextModel> =
            realm.where(AutoTextModel::class.java).sort("id", Sort.ASCENDING).findAll()

        /** Adds the phrase at the end; blank or already stored text is refused. */
        fun create(realm: Realm, text: String): Boolean {
            if (text.isBlank() || exists(realm, text)) return false
            realm.executeTransaction { insertLast(it, text) }
            return true
        }

        /** Adds each phrase at the end in list order, skipping blank and stored ones. */
        fun createAll(realm: Realm, texts: List<String>) {
            realm.executeTransaction { r ->
                texts.filter { it.isNotBlank() && !exists(r, it) }.forEach { insertLast(r, it) }
            }
        }

        /**
         * Replaces the text at the position. False when the position is out of range or the text is
         * already stored (which includes the unchanged text).
         */
        fun modify(realm: Realm, position: Int, text: String): Boolean {
            val items = getAll(realm)
            if (position !in items.indices || exists(realm, text)) return false
            realm.executeTransaction { items[position]!!.text = text }
            return true
        }

        /** Moves the phrase at from to to, shifting the ones between by one place. */
        fun move(realm: Realm, from: Int, to: Int) {
            val items = getAll(realm)
            if (from !in items.indices || to !in items.indices || from == to) return
            realm.executeTransaction {
                val values = items.map { it.text to it.createdDate }.toMutableList()
                values.add(to, values.removeAt(from))
                items.forEachIndexed { i, item ->
                    item.text = values[i].first
                    item.createdDate = values[i].second
                }
            }
        }

        fun delete(realm: Realm, id: Int) {
            realm.executeTransaction {
                it.where(AutoTextModel::class.java).equalTo("id", id).findAll().deleteAllFromRealm()
            }
        }

        /** Replaces all phrases with the given ones, ids 0..n-1 in list order. */
        fun reset(realm: Realm, texts: List<String>) {
            realm.executeTransaction { r ->
                r.delete(AutoTextModel::class.java)
                texts.forEachIndexed { i, text ->
                    r.copyToRealm(AutoTextModel(text, Date()).apply { id = i })
                }
            }
        }

        private fun exists(realm: Realm, text: String): Boolean =
            realm.where(AutoTextModel::class.java).equalTo("text", text).count() > 0

        private fun insertLast(realm: Realm, text: String) {
            val nextId = (realm.where(AutoTextModel::class.java).max("id")?.toInt() ?: -1) + 1
            realm.copyToRealm(AutoTextModel(text, Date()).apply { id = nextId })
        }
    }

    override fun toString(): String {
        return "AutoTextModel(id=$id, text='$text')"
    }
}
