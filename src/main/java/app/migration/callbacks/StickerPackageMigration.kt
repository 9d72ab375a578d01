/*
 * Realm migration step that creates a StickerPackageModel whose primary key is the old object's
 * id. It copies the package metadata strings from the old object.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerPackageModel

class StickerPackageMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(oldObject: DynamicRealmObject) {
        val id = oldObject.getInt("id")

        // createObject with a primary key fails if an object with that id already exists.
        val stickerPackageModel = realm.createObject(StickerPackageModel::class.java, id)
        stickerPackageModel.apply {
            packageId = oldObject.getString("packageId")
            packageName = oldObject.getString("packageName")
            mainImgUrl = oldObject.getString("mainImgUrl")
            packageArtist = oldObject.getString("packageArtist")
            language = oldObject.getString("language")
            animatedYn = oldObject.getString("animatedYn")
            // Stickers are not carried over; each migrated package starts with an empty list.
            stickerList = RealmList()
        }
        realm.insert(stickerPackageModel)
    }
}
