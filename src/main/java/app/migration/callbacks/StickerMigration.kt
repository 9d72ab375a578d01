/*
 * Finds the StickerPackageModel in the given Realm whose packageId equals the row's p_id. It then
 * appends a StickerModel built from s_id, that id and ImgUrl.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerModel
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerPackageModel

class StickerMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        val packageId = obj.getString("p_id")
        val stickerPackage = realm.where(StickerPackageModel::class.java)
            .equalTo("packageId", packageId)
            .findFirst()
        // If no package matches, the sticker is skipped without an error.
        stickerPackage?.stickerList?.add(
            StickerModel(
                obj.getString("s_id"),
                packageId,
                obj.getString("ImgUrl")
            )
        )
    }
}
