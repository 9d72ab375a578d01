/*
 * Keeps a history of sticker search queries in the Realm opened from realmLibraryConfig. Each
 * companion function opens its own Realm instance and closes it before returning, and each write
 * runs in one transaction. Ids rise with every insert, so sorting by id descending lists the
 * newest query first, and adding a query again moves it to the top.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.Realm
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import io.realm.kotlin.where

import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig

open class StickerRecentQueryModel : RealmObject() {

    @PrimaryKey
    var id: Int = 0

    var recentQuery : String = ""

    companion object {
        fun create(query: String) {
            val realm = Realm.getInstance(realmLibraryConfig)
            realm.beginTransaction()

            // Deleting earlier rows with the same text first keeps each query in the history only
            // once.
            val realmQuery = realm.where<StickerRecentQueryModel>()
            realmQuery.equalTo("recentQuery", query)
            realmQuery.findAll().deleteAllFromRealm()

            // the new entry takes the id right after the current maximum
            val theBiggestId = realm.where<StickerRecentQueryModel>().max("id")?.toInt() ?: 0
            // With rows holding ids 1 and 3, max is 3 and the new row gets 4; on an empty table
            // max is null, so the first id is 1.
            realm.createObject(StickerRecentQueryModel::class.java, theBiggestId+1).recentQuery = query

            realm.commitTransaction()
            realm.close()
        }

        fun delete(query: String) {
            val realm = Realm.getInstance(realmLibraryConfig)
            realm.beginTransaction()

            val realmQuery = realm.where<StickerRecentQueryModel>()
            realmQuery.equalTo("recentQuery", query)
            realmQuery.findAll().deleteAllFromRealm()

            realm.commitTransaction()
            realm.close()
        }

        fun deleteAll() {
            val realm = Realm.getInstance(realmLibraryConfig)
            realm.beginTransaction()

            val realmQuery = realm.where<StickerRecentQueryModel>()
            realmQuery.findAll().deleteAllFromRealm()

            realm.commitTransaction()
            realm.close()
        }

        fun getAll() : List<String> {
            val realm = Realm.getInstance(realmLibraryConfig)

            val realmQuery = realm.where<StickerRecentQueryModel>()
            // The map copies the strings into a plain list before close runs in also.
            return realmQuery.findAll().sort("id", Sort.DESCENDING).map {
                it.recentQuery
            }.also {
                realm.close()
            }
        }
    }
}
