/*
 * Copies each dynamic auto-text row's id, text and creation date into a typed AutoTextModel in the
 * given Realm.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.AutoTextModel

class AutoTextMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        // Fails if an object with the same id already exists in this Realm.
        val autoText = realm.createObject(AutoTextModel::class.java, obj.getInt("id"))
        autoText.text = obj.getString("text")
        autoText.createdDate = obj.getDate("createdDate")
        realm.insert(autoText)
    }
}
