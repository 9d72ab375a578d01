/*
 * Realm migration step that creates a StickerRecentQueryModel keyed by the old object's id and
 * copies its recentQuery string.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerRecentQueryModel

class StickerRecentQueryMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(oldObject: DynamicRealmObject) {
        val id = oldObject.getInt("id")

        // createObject with a primary key fails if that id already exists.
        val stickerRecentQueryModel = realm.createObject(StickerRecentQueryModel::class.java, id)
        stickerRecentQueryModel.apply {
            recentQuery = oldObject.getString("recentQuery")
        }
        realm.insert(stickerRecentQueryModel)
    }
}
