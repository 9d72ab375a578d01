/*
 * Stores auto-text entries in Realm. Each call opens its own realm from realmLibraryConfig and
 * closes it when done, and writes are wrapped in a transaction through useTransaction. No realm or
 * managed object outlives a call.
 */
package kr.pelnolia.keyboardsdk.feature.autotext

import io.realm.Realm
import java.util.Date
import kr.pelnolia.keyboardsdk.ext.realm.maxUIntID
import kr.pelnolia.keyboardsdk.ext.realm.model.AutoTextModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig

class AutoTextRealmService : AutoTextService {
    override fun add(autoText: AutoText) {
        getRealm().useTransaction {
            val model = AutoTextModel(autoText.text, Date())
            // The new id is one above the largest stored id, so with ids 1 to 4 stored the entry
            // gets 5.
            model.id = it.maxUIntID(AutoTextModel::class.java) + 1

            it.copyToRealm(model)
        }
    }

    override fun clear() {
        getRealm().useTransaction {

            it.where(AutoTextModel::class.java).findAll()
                .let { items ->
                    items.deleteAllFromRealm()
                }
        }
    }

    override fun getAll(): List<AutoText> {
        var items = mutableListOf<AutoText>()

        // Rows are copied into plain AutoText objects while the realm is open, because use closes
        // it before the list is returned.
        getRealm().use {
            it.where(AutoTextModel::class.java)
                .findAll()
                .forEach { item ->
                    items.add(
                        AutoText(
                            item.id,
                            item.text
                        )
                    )
                }
        }

        return items
    }

    override fun remove(id: Int) {
        getRealm().useTransaction {
            // Deletes every row with this id; an unknown id deletes nothing.
            it.where(AutoTextModel::class.java)
                .equalTo("id", id)
                .findAll()
                .let { items ->
                    items.deleteAllFromRealm()
                }
        }
    }

    ///region Realm 코드 정리를 위한 Helper 메서드
    // Runs the block in a transaction and closes the realm afterwards, also on failure.
    inline fun Realm.useTransaction(crossinline block: (realm: Realm) -> Unit) {
        use {
            it.executeTransaction { realm ->
                block(realm)
            }
        }
    }

    /**
     * Returns a new open instance that the caller must close.
     */
    fun getRealm(): Realm {
        return Realm.getInstance(realmLibraryConfig)
    }
    //endregion
}
