/*
 * Keeps clipboard texts in Realm as ClipDataModel rows with increasing integer ids. Every
 * operation opens its own Realm instance from realmLibraryConfig and closes it before returning.
 * insert deletes any row with the same text and then adds the text with an id one past the current
 * maximum. Because all() sorts by id descending, copying an existing text again moves it to the
 * front.
 */
package kr.pelnolia.keyboardsdk.feature.clipboard.realm

import io.realm.Realm
import io.realm.Sort

import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.feature.clipboard.ClipItem
import kr.pelnolia.keyboardsdk.feature.clipboard.Clipboard

class ClipboardImpl : Clipboard {

    companion object {
        const val TAG = "ClipboardImpl"
    }

    /**
     * Each read of this property calls getInstance again, so every caller must close the instance
     * it got.
     */
    val realm: Realm
        get() {
            return Realm.getInstance(realmLibraryConfig)
        }

    override fun all(): List<ClipItem> {
        val realm = realm
        // The map copies each row into a plain ClipItem while the Realm is still open, because
        // Realm results cannot be used after close. Every entry is typed as TEXT.
        val response: List<ClipItem> = realm.where(ClipDataModel::class.java)
            .sort("id", Sort.DESCENDING)
            .findAll()
            .map { ClipItem(ClipItem.Type.TEXT, it.text) }
        realm.close()
        return response
    }

    override fun insert(item: ClipItem) {
        val realm = realm
        realm.executeTransaction {
            val query =
                it.where(ClipDataModel::class.java)
                    .equalTo("text", item.mData)
            query.findAll().deleteAllFromRealm()

            val lastId = it.where(ClipDataModel::class.java).max("id")
                ?.toInt() ?: 0
            val nextId = lastId + 1
            it.insert(ClipDataModel(nextId, item.mData))
        }
        realm.close()
    }

    override fun remove(item: ClipItem) {
        val realm = realm
        realm.executeTransaction {
            val query =
                it.where(ClipDataModel::class.java)
                    .equalTo("text", item.mData)
            query.findAll().deleteAllFromRealm()
        }
        realm.close()
    }

    override fun removeAll() {
        val realm = realm
        realm.executeTransaction {
            val query = it.where(ClipDataModel::class.java)
            query.findAll().deleteAllFromRealm()
        }
        realm.close()
    }
}
