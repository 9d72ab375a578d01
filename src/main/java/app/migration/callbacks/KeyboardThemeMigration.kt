/*
 * Inserts one KeyboardThemeModel for each dynamic row, built from its id, name and type.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardThemeModel

class KeyboardThemeMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        // The old integer id is stored as its decimal string, so id 42 becomes "42".
        realm.insert(
            KeyboardThemeModel(
                obj.getInt("id").toString(),
                obj.getString("name"),
                obj.getString("type")
            )
        )
    }
}
