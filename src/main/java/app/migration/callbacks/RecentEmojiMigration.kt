/*
 * Rebuilds each dynamic recent-emoji row as a RecentEmojiModel from its output text, label and
 * integer code, then inserts it into the given Realm.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.RecentEmojiModel

class RecentEmojiMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        realm.insert(
            RecentEmojiModel(
                obj.getString("outputText"),
                obj.getString("label"),
                obj.getInt("code")
            )
        )
    }
}
