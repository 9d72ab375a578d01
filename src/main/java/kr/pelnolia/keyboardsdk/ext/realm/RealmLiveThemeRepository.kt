/*
 * Stores and edits the settings and motion keywords of one live theme, identified by themeId, in
 * the library's Realm database. Instances come from getByIdOrCreate or fromLiveThemeModel, which
 * read the stored record once into the liveTheme snapshot; the setters write to the database and
 * leave that snapshot unchanged. Each write opens its own Realm instance, runs one transaction on
 * the record matched by id, cancels and logs on failure without rethrowing, and then the setters
 * ask PlayKeyboardService to reload the live theme. Reads also open a Realm, copy the data into
 * plain objects or collections, and close it before returning.
 */
package kr.pelnolia.keyboardsdk.ext.realm

import android.content.Context
import io.realm.Realm
import java.util.TreeMap
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.LiveMotion
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.app.repository.LiveThemeRepository
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveMotionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveThemeModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager

@Suppress("PropertyName")
class RealmLiveThemeRepository(val themeId: String, override val liveTheme: LiveTheme): LiveThemeRepository {
    companion object {
        const val TAG = "RealmLiveThemeRepo"

        // Installs the theme first when it is not stored yet
        fun getByIdOrCreate(context: Context, themeId: String): RealmLiveThemeRepository {
            val realm = Realm.getInstance(realmLibraryConfig)
            val query = realm.where(LiveThemeModel::class.java).equalTo("id", themeId)
            // The same query object is run again by findFirst below, so a record written by
            // install is picked up here.
            if(query.count() <= 0) {
                PlayThemeManager(context).install(themeId)
            }

            val theme = query.findFirst()?.let { model ->
                LiveTheme(
                    model.id,
                    model.backgroundCurtainOpacity,
                    model.backgroundColor,
                    model.backgroundBrightness,
                    model.fontColor,
                    model.fontBrightness,
                    model.keyBackgroundOpacity,
                    model.keywords.map { LiveMotion(it.motion, it.keyword) },
                    model.isInfiniteRepeat
                )
            }
            realm.close()
            return RealmLiveThemeRepository(themeId, theme!!)
        }

        /**
         * No database access happens here; the snapshot comes straight from the given model's
         * asDTO.
         */
        fun fromLiveThemeModel(model: LiveThemeModel): RealmLiveThemeRepository {
            return RealmLiveThemeRepository(model.id, model.asDTO())
        }
    }

    /**
     * With no matching record the transaction commits with no change, and the reload below runs
     * even when the write failed.
     */
    override fun setBackgroundBrightness(brightness: Float) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.let {
                    it.backgroundBrightness = brightness
                }
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
        PlayKeyboardService.reloadLiveTheme(false)
    }

    override fun setBackgroundColor(color: Int) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.let {
                    it.backgroundColor = color
                }
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
        PlayKeyboardService.reloadLiveTheme(false)
    }

    override fun setCurtainOpacity(opacity: Double) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.let {
                    it.backgroundCurtainOpacity = opacity
                }
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
        PlayKeyboardService.reloadLiveTheme(false)
    }

    override fun setFontBrightness(brightness: Float) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.let {
                    it.fontBrightness = brightness
                }
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
        PlayKeyboardService.reloadLiveTheme(false)
    }

    override fun setFontColor(color: Int) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.let {
                    it.fontColor = color
                }
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
        PlayKeyboardService.reloadLiveTheme(false)
    }

    override fun setInfiniteRepeat(isChecked: Boolean) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.let {
                    it.isInfiniteRepeat = isChecked
                }
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
        // Unlike the other setters, this one passes true to reloadLiveTheme.
        PlayKeyboardService.reloadLiveTheme(true)
    }

    override fun setKeyBackgroundOpacity(opacity: Double) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.let {
                    it.keyBackgroundOpacity = opacity
                }
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
        PlayKeyboardService.reloadLiveTheme(false)
    }

    /**
     * The pair is appended only when indexOf finds no element of keywords equal to the new model,
     * so whether duplicates are blocked depends on LiveMotionModel's equality; unlike the setters,
     * no live theme reload follows.
     */
    override fun addMotion(motion: String, keyword: String) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                val motionModel = LiveMotionModel(motion, keyword)
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.let {
                    if(it.keywords.indexOf(motionModel) < 0) {
                        it.keywords.add(motionModel)
                    }
                }
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
    }

    override fun delete() {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                // findAll rather than findFirst, so every record carrying this id is removed.
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findAll().deleteAllFromRealm()
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
    }

    // The last matching keyword wins; "ready" motions are never returned
    override fun findMotionFromText(text: CharSequence): String? {
        var matchedMotion: String? = null
        val realm = Realm.getInstance(realmLibraryConfig)
        realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.keywords?.forEach {
            if(text.contains(it.keyword) && !it.motion.startsWith("ready")) matchedMotion = it.motion
        }
        realm.close()
        return matchedMotion
    }

    /**
     * Prefix match in the opposite direction from what the name suggests: a stored motion is kept
     * when the argument starts with it, so "ready_1" returns entries for "ready" and "ready_1" but
     * not "ready_10"; if the theme record is missing, !! throws.
     */
    override fun getKeywords(motion: String): List<LiveMotion> {
        val realm = Realm.getInstance(realmLibraryConfig)
        val motions = realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.keywords!!.filter {
            motion.startsWith(it.motion)
        }.map { LiveMotion(it.motion, it.keyword) }
        realm.close()
        return motions
    }

    /**
     * Builds a new map on every read, so changes to it are not saved; an empty map is returned
     * when the theme record is missing.
     */
    override val motionKeywords: MutableMap<String, ArrayList<String>> get() {
        // TreeMap keeps motion names sorted; for example, entries (wave, hi), (clap, yay), (wave,
        // hey) give {clap=[yay], wave=[hi, hey]}.
        val map = TreeMap<String, ArrayList<String>>()
        val realm = Realm.getInstance(realmLibraryConfig)
        realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.keywords?.forEach {
            if(map.containsKey(it.motion)) map[it.motion]?.add(it.keyword)
            else map[it.motion] = arrayListOf(it.keyword)
        }
        realm.close()
        return map
    }

    override fun removeMotion(motion: String, keyword: String) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            try {
                realm.beginTransaction()
                // The matching and removal logic belongs to the model's removeKeyword; this method
                // only wraps it in a transaction and, unlike the setters, triggers no reload.
                realm.where(LiveThemeModel::class.java).equalTo("id", themeId).findFirst()?.removeKeyword(motion, keyword)
                realm.commitTransaction()
            } catch (e: Exception) {
                if(realm.isInTransaction) realm.cancelTransaction()
                debugLogger.log(e)
            }
        }
    }
}
