/*
 * For every stored live theme, lists its reactive motions as a pair of theme id and motion list,
 * with each motion's image rewritten to an absolute path under filesDir/theme/<id>/live/. Themes
 * with no motions, or whose resources throw while loading, are left out. The Realm is supplied by
 * the caller and is never closed here.
 */
package kr.pelnolia.keyboardsdk.ext.realm

import android.content.Context
import io.realm.Realm
import java.io.File
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveThemeModel
import kr.pelnolia.keyboardsdk.feature.sticker.LiveThemeStickerRepository
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.theme.live.LiveThemeResources

class RealmLiveThemeStickerRepository(private val context: Context, private val realm: Realm) : LiveThemeStickerRepository {
    override fun getAllStickerList(): List<kotlin.Pair<String, List<LiveThemeMotion>>> {
        return realm.where(LiveThemeModel::class.java).findAll().mapNotNull {
            try {
                val reactiveMotions = LiveThemeResources(context, it.id).reactiveMotions
                // Themes without reactive motions are skipped
                (it.id to reactiveMotions.map { motion ->
                    motion.copy(
                            image = File(context.filesDir, "theme/${it.id}/live/${motion.image}").absolutePath
                    )
                }).takeIf { pair -> pair.second.isNotEmpty() }
            } catch (e: Exception) {
                // Catching per theme means one bad theme is logged and skipped instead of failing
                // the whole list.
                debugLogger.log(e)
                null
            }
        }
    }

}
