/*
 * Rebuilds each dynamic clipboard row as a ClipDataModel from its integer id and text, then
 * inserts it into the given Realm.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.feature.clipboard.realm.ClipDataModel

class ClipDataMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        val model = ClipDataModel(obj.getInt("id"), obj.getString("text"))
        realm.insert(model)
    }
}
