/*
 * Realm migration step that reads the input and emoji strings of each old object and inserts a new
 * EmojiSuggestionModel with them.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.EmojiSuggestionModel

class EmojiSuggestionMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(oldObject: DynamicRealmObject) {
        val input = oldObject.getString("input")
        val emoji = oldObject.getString("emoji")
        realm.insert(EmojiSuggestionModel(input, emoji))
    }
}
