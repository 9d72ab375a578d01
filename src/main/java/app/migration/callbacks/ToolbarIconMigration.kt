/*
 * Realm migration step that copies an old toolbar icon's type, isShown flag and index into a new
 * ToolbarIconModel and inserts it.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.ToolbarIconModel

class ToolbarIconMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(oldObject: DynamicRealmObject) {
        val type = oldObject.getString("type")
        val isShown = oldObject.getBoolean("isShown")
        val index = oldObject.getInt("index")
        realm.insert(ToolbarIconModel(type, isShown, index))
    }
}
