/*
 * Turns each dynamic row's locale and version into a DataSetConfigModel and inserts it into the
 * given Realm.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.DataSetConfigModel

class DataSetConfigMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        realm.insert(DataSetConfigModel(obj.getString("locale"), obj.getInt("version")))
    }
}
