/*
 * Copies each dynamic row's integer id and emoji string into a RecentTextEmojiModel and inserts it
 * into the given Realm.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.RecentTextEmojiModel

class RecentTextEmojiMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        realm.insert(RecentTextEmojiModel(obj.getInt("id"), obj.getString("emoji")))
    }
}
