/*
 * Realm migration step that reads the input and suggestion strings of each old object and inserts
 * a new CustomSuggestionModel with them.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.CustomSuggestionModel

class CustomSuggestionMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(oldObject: DynamicRealmObject) {
        val input = oldObject.getString("input")
        val suggestion = oldObject.getString("suggestion")
        realm.insert(CustomSuggestionModel(input, suggestion))
    }
}
