/*
 * Copies one dynamic live-theme row into a typed LiveThemeModel in the given Realm. It carries
 * over the background colour, both opacities and the repeat flag, and rebuilds each nested keyword
 * entry as a LiveMotionModel.
 */
package app.migration.callbacks

import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveMotionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveThemeModel

class LiveThemeMigration(private val realm: Realm) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        val liveTheme = realm.createObject(LiveThemeModel::class.java, obj.getString("id"))
        liveTheme.backgroundColor = obj.getInt("backgroundColor")
        liveTheme.backgroundCurtainOpacity = obj.getDouble("backgroundCurtainOpacity")
        liveTheme.keyBackgroundOpacity = obj.getDouble("keyBackgroundOpacity")
        liveTheme.keywords.addAll(
            obj.getList("keywords").map {
                // Each keyword entry becomes a new managed LiveMotionModel, created with no key
                // argument.
                realm.createObject(LiveMotionModel::class.java).apply {
                    motion = it.getString("motion")
                    keyword = it.getString("keyword")
                }
            }
        )
        liveTheme.isInfiniteRepeat = obj.getBoolean("isInfiniteRepeat")
        // This flag is not read from the old row, so every migrated theme starts with low battery
        // mode off.
        liveTheme.isLowBatteryMode = false
        realm.insert(liveTheme)
    }
}
