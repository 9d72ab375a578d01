/*
 * Keeps installed keyboard themes in step between per-theme folders under filesDir/theme/<id> and
 * a Realm store opened with realmLibraryConfig. install reads theme.json and writes a
 * KeyboardThemeModel row; for live themes it also fills a LiveThemeModel with colours and
 * keyword-to-motion entries from live-motion-v2.json. rename, uninstall and uninstallExpiredThemes
 * change the folder and the rows for one id together. resetLiveMotionKeywords rebuilds the
 * keywords of one motion, reading the legacy live-motion files when the v2 file is absent. Each
 * public method opens its own Realm instance and closes it before returning.
 */
package kr.pelnolia.keyboardsdk.theme

import android.content.Context
import io.realm.Realm
import kr.pelnolia.keyboardsdk.data.model.theme.KeyboardThemeData
import kr.pelnolia.keyboardsdk.data.model.theme.LiveTheme
import kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardThemeModel
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveMotionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveThemeModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.util.LiveThemeKeywordUtil
import kr.pelnolia.keyboardsdk.util.Locales
import kr.pelnolia.keyboardsdk.util.asStringList
import kr.pelnolia.keyboardsdk.util.toJsonObject
import org.json.JSONObject
import java.io.File
import java.util.Locale

class PlayThemeManager(val context: Context) {
    companion object {
        const val TAG = "PlayThemeManager"
    }

    /**
     * Fills the display fields of a live theme from the theme data, with fixed fallback colours
     * when a colour is absent. Both brightness values are reset to 0, curtain opacity falls back
     * to 0.3, and key background opacity is always 1.0.
     */
    private fun injectKeyboardAttributesToRealm(liveThemeModel: LiveThemeModel, keyboardThemeData: KeyboardThemeData) {
        liveThemeModel.backgroundColor =
            keyboardThemeData.backgroundColor?.parseColor() ?: "0xFFF6FA94".parseColor()
        liveThemeModel.fontColor =
            keyboardThemeData.key?.textKey?.color?.parseColor() ?: "0xFFFFFFFF".parseColor()
        liveThemeModel.backgroundBrightness = 0.0f
        liveThemeModel.fontBrightness = 0.0f
        liveThemeModel.backgroundCurtainOpacity = keyboardThemeData.liveCurtainOpacity?.toDouble() ?: 0.3
        liveThemeModel.keyBackgroundOpacity = 1.0
    }

    /**
     * Rebuilds the theme's keyword list from the mapping file, where each top-level key is a
     * motion file name. The list is cleared first, so reinstalling a theme replaces its entries
     * instead of adding duplicates.
     */
    private fun injectKeywordMotionsToRealm(realm: Realm, liveThemeModel: LiveThemeModel, liveMotionFile: File) {
        val liveMotionMappingTable = liveMotionFile.toJsonObject()

        liveThemeModel.keywords.clear()

        liveMotionMappingTable.keys().forEach { motionFileName ->
            installKeywords(realm, liveThemeModel, liveMotionMappingTable.getJSONObject(motionFileName), motionFileName)
        }
    }

    /**
     * Reuses the LiveThemeModel row with this id, or creates one with themeId as its key. The
     * caller must already be inside a write transaction.
     */
    private fun injectLiveThemeToRealm(realm: Realm, themeData: KeyboardThemeData, themeId: String, liveMotionFile: File) {
        val liveThemeResult = realm.where(LiveThemeModel::class.java).equalTo("id", themeId)
            .findAll()
        val liveThemeModel = liveThemeResult.firstOrNull() ?: realm.createObject(LiveThemeModel::class.java, themeId)

        this.injectKeyboardAttributesToRealm(liveThemeModel, themeData)

        injectKeywordMotionsToRealm(realm, liveThemeModel, liveMotionFile)
    }

    /**
     * Turns one motion entry into LiveMotionModel rows, one per keyword, each pointing back to
     * motionName. The "keywords" array is required, so getJSONArray throws if it is missing and
     * aborts the caller's transaction. Each key may expand to several localized words.
     */
    private fun installKeywords(realm: Realm, liveThemeModel: LiveThemeModel, motionData: JSONObject, motionName: String) {
        val keywords = motionData.getJSONArray("keywords")
        keywords.asStringList().forEach { keywordKey ->
            LiveThemeKeywordUtil.getLocalizedKeywordsFromKey(context, keywordKey).forEach { keyword ->
                val liveMotionModel = realm.createObject(LiveMotionModel::class.java).also {
                    it.keyword = keyword
                    it.motion = motionName
                }
                liveThemeModel.keywords.add(liveMotionModel)
            }
        }

        // The optional "rawKeyword" object maps language codes to literal words, and only the
        // default locale's language is used. For example, with {"en":["hi","yo"]} on an English
        // device, two more rows with those exact words are added; other languages are ignored.
        val rawKeywordMap = motionData.optJSONObject("rawKeyword")
        val rawKeywords = rawKeywordMap?.optJSONArray(Locale.getDefault().language)?.asStringList()
        if (rawKeywords != null) {
            for (rawKeyword in rawKeywords) {
                val liveMotionModel = realm.createObject(LiveMotionModel::class.java).also {
                    it.keyword = rawKeyword
                    it.motion = motionName
                }

                liveThemeModel.keywords.add(liveMotionModel)
            }
        }
    }

    /**
     * 설치한 테마의 목록을 내려줍니다.
     *
     * @return [List]
     */
    fun getInstalledThemes(): List<KeyboardThemeModel> {
        // The query results are copied out of Realm so that the returned list stays readable after
        // the instance is closed below.
        val realm = Realm.getInstance(realmLibraryConfig)

        realm.where(KeyboardThemeModel::class.java).findAll().also {
            val items = realm.copyFromRealm(it)
            realm.close()

            return items
        }
    }

    /**
     * 테마를 설치합니다.
     *
     * @param themeId 테마 ID
     */
    fun install(themeId: String) {
        val themeDirectory = File(context.filesDir, "theme/$themeId")
        val themeDataFile = File(themeDirectory, "theme.json")

        // This runs before Realm is opened, so a missing or unreadable theme.json is not caught
        // here and reaches the caller.
        val themeData = KeyboardThemeData.loadFromFile(themeDataFile)

        // Any id containing "live_custom" is stored with the kind "live_custom", whether or not
        // the data marks it live. Otherwise, live themes get the path-like kind and all others get
        // "download".
        val themeKind: String =
            if (!themeId.contains("live_custom")) {
                if (themeData.isLiveTheme)
                    "kr/pelnolia/playkeyboard/keyboardservice/theme/live2"
                else
                    "download"
            } else {
                "live_custom"
            }

        val realm = Realm.getInstance(realmLibraryConfig)
        try {
            realm.beginTransaction()
            val keyboardThemeModel = KeyboardThemeModel(themeId, themeData.name, themeKind)
            // Upsert by id, so installing an id again overwrites its existing row.
            realm.copyToRealmOrUpdate(keyboardThemeModel)

            if (themeData.isLiveTheme) {
                val liveMotionFile = File(themeDirectory, "live-motion-v2.json")
                injectLiveThemeToRealm(realm, themeData, themeId, liveMotionFile)
            }

            realm.commitTransaction()
        } catch (ex: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            debugLogger.log(ex)
        } finally {
            realm.close()
        }
    }

    /**
     * 설치한 테마의 ID를 변경합니다. 테마 디렉터리의 이름과 저장된 테마 정보의 ID를 함께 변경합니다.
     *
     * @param fromThemeId 기존 테마 ID
     * @param toThemeId 새 테마 ID
     */
    fun rename(fromThemeId: String, toThemeId: String) {
        val themeDir = File(context.filesDir, "theme/$fromThemeId")
        // With no folder, nothing is renamed, not even existing database rows.
        if (!themeDir.exists())
            return

        // The result is kept so that the folder is moved back only if it actually moved.
        val renamed = themeDir.renameTo(File(context.filesDir, "theme/$toThemeId"))

        val realm = Realm.getInstance(realmLibraryConfig)

        try {
            realm.executeTransaction {
                // The id cannot be edited on the stored rows in place. Detached copies get the new
                // id, the old rows are deleted, and the copies are inserted as new rows.
                val liveThemes =
                    realm.copyFromRealm(
                        realm.where(LiveThemeModel::class.java).equalTo("id", fromThemeId)
                            .findAll()
                    )
                        .map { it.also { item -> item.id = toThemeId } }
                realm.where(LiveThemeModel::class.java).equalTo("id", fromThemeId).findAll().deleteAllFromRealm()
                realm.copyToRealm(liveThemes)

                val keyboardThemes =
                    realm.copyFromRealm(
                        realm.where(KeyboardThemeModel::class.java).equalTo("id", fromThemeId)
                            .findAll()
                    )
                        .map { it.also { item -> item.id = toThemeId } }
                realm.where(KeyboardThemeModel::class.java).equalTo("id", fromThemeId).findAll().deleteAllFromRealm()
                realm.copyToRealm(keyboardThemes)
            }
        } catch (ex: Exception) {
            if (renamed) {
                File(context.filesDir, "theme/$toThemeId").renameTo(themeDir)
            }
            throw ex
        } finally {
            realm.close()
        }
    }

    /**
     * 라이브 테마의 키워드 매핑 정보를 재설치합니다.
     * 사용자가 키워드 매핑 테이블을 초기화할때 사용됩니다.
     *
     * @param themeId 변경할 테마 아이디
     * @param motionImageFileName 모션 파일 이름
     */
    fun resetLiveMotionKeywords(themeId: String, motionImageFileName: String) {
        val realm = Realm.getInstance(realmLibraryConfig)
        // The transaction starts before any file reading, so the removal below and the reinstall
        // commit or roll back together.
        realm.beginTransaction()
        val liveThemeResult = realm.where(LiveThemeModel::class.java).equalTo("id", themeId)
            .findAll()
        val liveThemeModel = liveThemeResult.firstOrNull() ?: realm.createObject(LiveThemeModel::class.java, themeId)
        // Only entries for this motion are dropped; the other motions of the theme keep their
        // keywords.
        liveThemeModel.keywords.removeAll { it.motion == motionImageFileName }

        val themeDir = File(context.filesDir, "theme/$themeId")
        val liveMotionFile = File(themeDir, "live-motion-v2.json")
        if (liveMotionFile.exists()) {
            try {
                val mapping = liveMotionFile.toJsonObject()

                if (mapping.has(motionImageFileName)) {
                    val motionData = mapping.getJSONObject(motionImageFileName)
                    installKeywords(realm, liveThemeModel, motionData, motionImageFileName)
                }
            } catch (ex: Exception) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                ex.printStackTrace()
            }
        } else {
            val liveDirectory = File(context.filesDir, "theme/$themeId/live")
            // Legacy themes keep a generic mapping file. It is replaced by live-motion-<tag>.json,
            // where the tag is the first locale's tag lowercased, when such a file exists.
            var mappingFile = File(context.filesDir, "theme/$themeId/live-motion.json")
            val currentLanguage =
                Locales.getLocales(context).first().let { Locales.locale2tag(it).lowercase(Locale.ROOT) }
            val languageSpecificFile = File(themeDir, "live-motion-$currentLanguage.json")
            if (languageSpecificFile.exists()) {
                mappingFile = languageSpecificFile
            }
            try {
                val liveTheme = LiveTheme.fromLegacy(mappingFile, liveDirectory)
                // A null keyword list yields no matches, so the commit below leaves this motion
                // with no keywords.
                val targetMotions = liveTheme.motions.keywords?.filter { it.name == motionImageFileName } ?: listOf()

                for (motion in targetMotions) {
                    val keywords = motion.keywords.map {
                        realm.createObject(LiveMotionModel::class.java).also { model ->
                            model.keyword = it
                            model.motion = motionImageFileName
                        }
                    }

                    liveThemeModel.keywords.addAll(keywords)
                }
            } catch (ex: Exception) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                ex.printStackTrace()
            }
        }
        // The transaction is already cancelled if loading the mapping failed
        if (realm.isInTransaction) {
            realm.commitTransaction()
        }
        if (!realm.isClosed) {
            realm.close()
        }
    }

    /**
     * 해당 테마를 삭제합니다.
     *
     * @param themeId 테마 ID
     */
    fun uninstall(themeId: String) {
        // An empty id would make the target folder filesDir/theme itself and delete every
        // installed theme.
        if (themeId.isEmpty())
            return

        val themeDirectory = File(context.filesDir, "theme/$themeId")

        val realm = Realm.getInstance(realmLibraryConfig)
        try {
            realm.beginTransaction()
            val liveThemeModel = realm.where(LiveThemeModel::class.java).equalTo("id", themeId)
            liveThemeModel.findAll().deleteAllFromRealm()

            val keyboardThemeModel = realm.where(KeyboardThemeModel::class.java).equalTo("id", themeId)
            keyboardThemeModel.findAll().deleteAllFromRealm()

            realm.commitTransaction()
        } catch (ex: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            debugLogger.log(ex)
        } finally {
            realm.close()
        }

        // The folder is deleted even when the database delete failed and was rolled back.
        themeDirectory.deleteRecursively()
    }

    /**
     * 유효기간이 만료된 테마를 삭제합니다.
     *
     * @param myThemeList 나의 테마리스트
     */
    fun uninstallExpiredThemes(myThemeList: List<String>) {
        // An empty list returns early, since otherwise every theme folder would count as expired
        // and be uninstalled.
        if(myThemeList.isEmpty())
            return

        // Only subfolders whose names are not in myThemeList are uninstalled; plain files are
        // skipped. A missing theme root makes listFiles return null, so nothing happens.
        File(context.filesDir, "theme").listFiles()
            ?.filter { it.isDirectory }
            ?.let {
                for(d in it) {
                    if(!myThemeList.contains(d.name)) {
                        uninstall(d.name)
                    }
                }
            }
    }
}
