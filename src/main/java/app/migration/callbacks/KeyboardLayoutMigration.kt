/*
 * Copies each dynamic row's locale and layoutID strings into a KeyboardLayoutModel and inserts it
 * into the given Realm.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardLayoutModel

class KeyboardLayoutMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        realm.insert(
            KeyboardLayoutModel(obj.getString("locale"), obj.getString("layoutID"))
        )
    }
}
