/*
 * Manages one language's word-suggestion dataset, which is stored in its own Realm database.
 * downloadAndInstall fetches a zip file, unpacks it into the cache directory and loads its CSV
 * files into Realm models inside one transaction. It then records the dataset id and version in
 * the shared library Realm. Every status change is reported to the proxy. cancel only sets a flag;
 * the flag takes effect as an InterruptedException, thrown between lines and between stages, which
 * callers map to UNINSTALLED. checkUpdateAvailable compares the installed version with a
 * per-locale number read from remote config JSON.
 */
package kr.pelnolia.keyboardsdk.func.wordsuggestion

import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmQuery
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import java.util.zip.ZipInputStream
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.ext.realm.model.DataSetConfigModel
import kr.pelnolia.keyboardsdk.ext.realm.model.EmojiSuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.LearnedSuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.NextWordSuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.SuggestionDeleteModel
import kr.pelnolia.keyboardsdk.ext.realm.model.SuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.ext.realm.realm.PlayRealmConfig
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.ime.composer.hangeul.Hangeul
import kr.pelnolia.keyboardsdk.util.launchUI
import kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils
import kr.pelnolia.playkeyboard.wordsuggestion.dataset.DataSetConfig
import org.json.JSONObject

/**
 * id and version start from the constructor arguments and are replaced by installDataset, with
 * values from info.json or with defaults.
 */
internal class WordSuggestionDataSetRealmImpl(
    val proxy: Proxy,
    id: String,
    mVersion: Int,
    status: WordSuggestionDataSet.Status,
    override val language: KeyboardLanguage
): WordSuggestionDataSet {
    /**
     * Receives each status change and supplies the directory that holds the downloaded zip and the
     * unzip folder.
     */
    interface Proxy {
        fun notifyUpdated(dataSet: WordSuggestionDataSet)
        val cacheDir: File
    }
    companion object {
        const val TAG = "WordSuggDatasetRealm"
    }

    /**
     * These are mutable so that installDataset can overwrite them, while id and version stay
     * read-only for callers.
     */
    private var mID: String = id
    private var mVersion: Int = mVersion

    override val id: String
        get() = mID

    override val version: Int
        get() = mVersion

    /**
     * Every assignment calls notifyUpdated, even when the value is unchanged, so one delete run
     * notifies more than once.
     */
    override var status: WordSuggestionDataSet.Status = status
        set(value) {
            field = value
            proxy.notifyUpdated(this)
        }

    /**
     * Set by cancel and consumed by checkInterrupted, which clears it as it throws, so one cancel
     * stops at most one run.
     */
    var interrupted = false

    /**
     * The Realm name includes the locale, so each language gets a separate database; locale ko
     * gives suggestion_language_ko.
     */
    private val config: RealmConfiguration = PlayRealmConfig.buildForSuggestion(
        "suggestion_language_${language.locale}"
    )

    /**
     * The remote string is parsed as a JSON object keyed by locale, so {"ko":3} yields 3 for
     * locale ko. A missing key or malformed JSON throws a JSONException.
     */
    private val latestDatabaseVersion: Int
        get() {
            val locale = language.locale
            return JSONObject(
                FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.WORD_SUGGESTION_LATEST_VERSION)
            ).getInt(locale)
        }

    /**
     * Either returns false or throws, so callers use it only for its side effect.
     */
    private fun checkInterrupted(): Boolean {
        if (interrupted) {
            interrupted = false
            throw InterruptedException()
        }
        return false
    }

    private fun deleteAllData(targetRealm: Realm) {
        targetRealm.executeTransaction {
            targetRealm.deleteAll()
        }
    }

    /**
     * Reads the whole file into memory, checks for cancellation before every line (comment lines
     * too) and skips lines that begin with '#'.
     */
    private fun parseLine(file: File, function: (String) -> Unit) {
        file.readLines().forEach {
            checkInterrupted()
            if (it.startsWith("#"))
                return@forEach
            function.invoke(it)
        }
    }

    private fun unzip(file: File, destination: File) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val destinationPath = destination.canonicalPath
        ZipInputStream(file.inputStream()).use { zis ->
            while (true) {
                val ze = zis.nextEntry ?: break
                val file = File(destination, ze.name)
                // Refuse entries that would be written outside the target directory
                val entryPath = file.canonicalPath
                // The separator suffix stops sibling folders from passing: for destination /c/x,
                // entry ../x2/a resolves to /c/x2/a, which starts with /c/x but not with /c/x/, so
                // it is rejected.
                if (entryPath != destinationPath && !entryPath.startsWith(destinationPath + File.separator)) {
                    throw IOException("Zip entry is outside of the target directory: ${ze.name}")
                }
                // A directory entry creates itself, and a file entry creates its parent. If the
                // directory is still missing after mkdirs, the unzip fails.
                val dir = if (ze.isDirectory) file else file.parentFile

                if (dir.isDirectory.not() && dir.mkdirs().not()) {
                    throw FileNotFoundException("Failed to ensure directory: ${dir.absolutePath}")
                }
                if (ze.isDirectory.not()) {
                    file.outputStream().use { fos ->
                        while (true) {
                            // read returns -1 at the end of the current entry, so this loop copies
                            // exactly one file before nextEntry moves on.
                            val count = zis.read(buffer)
                            if (count == -1)
                                break
                            fos.write(buffer, 0, count)
                        }
                    }
                    println("단어추천 설치: 압축해제 ${file.absolutePath}")
                }
            }
        }
    }

    override fun cancel() {
        interrupted = true
    }

    /**
     * Only UNINSTALLED, INSTALLED and ERROR qualify, and the remote value is read only in those
     * states. The remote version must be strictly greater: installed 2 with remote 2 gives false,
     * and remote 3 gives true.
     */
    override fun checkUpdateAvailable(): Boolean {
        return status in arrayOf(
            WordSuggestionDataSet.Status.UNINSTALLED,
            WordSuggestionDataSet.Status.INSTALLED,
            WordSuggestionDataSet.Status.ERROR
        ) && latestDatabaseVersion > version
    }

    /**
     * Empties the whole dataset Realm, then removes this locale's DataSetConfigModel rows from the
     * library Realm, which leaves other languages untouched.
     */
    override fun delete() {
        status = WordSuggestionDataSet.Status.UNINSTALLING
        val libraryRealm = Realm.getInstance(realmLibraryConfig)
        val datasetRealm = this.realm
        try {
            deleteAllData(datasetRealm)
            libraryRealm.executeTransaction {
                it.where(DataSetConfigModel::class.java)
                    .equalTo("locale", language.locale)
                    .findAll()
                    .deleteAllFromRealm()
            }
        } catch (e: InterruptedException) {
            status = WordSuggestionDataSet.Status.UNINSTALLED
        } catch (e: Exception) {
            e.printStackTrace()
            status = WordSuggestionDataSet.Status.ERROR
        } finally {
            status = WordSuggestionDataSet.Status.UNINSTALLED
            // Any transaction left open is cancelled before close, and compaction runs only after
            // this instance is closed.
            if (datasetRealm.isClosed.not() && datasetRealm.isInTransaction) {
                datasetRealm.cancelTransaction()
            }
            if (datasetRealm.isClosed.not()) {
                datasetRealm.close()
            }
            Realm.compactRealm(datasetRealm.configuration)

            if (libraryRealm.isInTransaction) {
                libraryRealm.cancelTransaction()
            }
            if (libraryRealm.isClosed.not()) {
                libraryRealm.close()
            }
        }
    }

    /**
     * Removes only LearnedSuggestionModel rows and keeps the installed dataset. The instance
     * opened here is closed here.
     */
    override fun deleteLearnings() {
        val datasetRealm = this.realm
        datasetRealm.executeTransaction {
            datasetRealm.delete(LearnedSuggestionModel::class.java)
        }
        datasetRealm.close()
    }

    /**
     * Runs the network download and the install on the calling thread. A cancel ends as
     * UNINSTALLED and any other failure as ERROR.
     */
    override fun downloadAndInstall() {
        try {
            status = WordSuggestionDataSet.Status.INSTALLING
            val tempFile = downloadDataset()
            installDataset(tempFile)
            status = WordSuggestionDataSet.Status.INSTALLED
        } catch (e: InterruptedException) {
            status = WordSuggestionDataSet.Status.UNINSTALLED
        } catch (e: Exception) {
            e.printStackTrace()
            status = WordSuggestionDataSet.Status.ERROR
        }
    }

    @Throws(IOException::class)
    fun downloadDataset(): File {
        val url = URL(downloadUrl)
        "$language DB 다운로드: $url"
        url.openConnection().inputStream.use {
            val tempFile = File.createTempFile("suggestion_${language.locale}_", ".zip", proxy.cacheDir)
            tempFile.outputStream().use { fos ->
                it.copyTo(fos)
            }
            return tempFile
        }
    }

    val downloadUrl: String
        get() {
            // The check uses the language code, not the full locale; an unsupported language
            // throws IllegalArgumentException before any network call.
            if(KeyboardLayouts.WORD_SUGGESTION_SUPPORTED_LANGUAGES.map{it.language}.contains(language.language).not()) {
                throw IllegalArgumentException("Unsupported language for suggestion")
            }
            // A null or empty admin server URL falls back to the default base, and
            // suggestion/<locale>.zip is appended.
            return (kr.pelnolia.keyboardsdk.func.remote.NetworkHelper.credentialPreference?.adminServerUrl ?: "").ifEmpty { "https://datasets.example/" } + "suggestion/${language.locale}.zip"
        }

    /**
     * Each read opens a new instance that the caller must close; the methods here close theirs in
     * all paths.
     */
    val realm: Realm
        get() {
            return Realm.getInstance(config)
        }

    fun installDataset(zipFile: File) {
        val unzipPath = File(proxy.cacheDir, "suggestion_${language.locale}_unzipped")
        unzip(zipFile, unzipPath)
        val datasetRealm = this.realm
        val libraryRealm = Realm.getInstance(realmLibraryConfig)
        val freqFile = File(unzipPath, "frequency.csv")
        val nextWordsFile = File(unzipPath, "next_words.csv")
        val emojiFile = File(unzipPath, "emoji.csv")
        val infoFile = File(unzipPath, "info.json")
        try {
            // A single transaction covers the four table clears and all inserts, so a cancel or
            // failure rolls the dataset back to its previous contents.
            datasetRealm.beginTransaction()

            datasetRealm.delete(SuggestionModel::class.java)

            datasetRealm.delete(SuggestionDeleteModel::class.java)

            datasetRealm.delete(NextWordSuggestionModel::class.java)

            datasetRealm.delete(EmojiSuggestionModel::class.java)

            // A missing file leaves its table empty after the clears above.
            if (freqFile.exists()) {
                parseLine(freqFile) {
                    val sep = it.split(',')
                    // Lines with one field are skipped, including blank lines, which split into
                    // one empty field.
                    if (sep.size <= 1) return@parseLine
                    // Three or more fields map to count from column 1, word from column 2 and
                    // column 0 as the fourth argument. "hello,5" gives word hello, count 5 and key
                    // "hello".hashCode(). A non-numeric count throws and aborts the whole install.
                    val model = if (sep.size >= 3) {
                        SuggestionModel(sep[2].hashCode(), sep[2], sep[1].toInt(), sep[0])
                    } else {
                        SuggestionModel(sep[0].hashCode(), sep[0], sep[1].toInt())
                    }
                    datasetRealm.insert(model)
                }
            } else {
                "단어추천 단어 횟수파일이 없습니다. ${freqFile.absolutePath}"
            }
            checkInterrupted()

            if (nextWordsFile.exists()) {
                parseLine(nextWordsFile) {
                    val sep = it.split(',')
                    if (sep.size <= 1) return@parseLine
                    // The first field is the key and the remaining fields form the list, with the
                    // second argument fixed at 1: "a,b,c" gives key a and list [b, c].
                    val model = NextWordSuggestionModel(
                        sep[0],
                        1,
                        sep.subList(1, sep.size)
                    )
                    datasetRealm.insert(model)
                }
            } else {
                "단어추천 다음단어 횟수파일이 없습니다. ${nextWordsFile.absolutePath}"
            }

            checkInterrupted()

            if (emojiFile.exists()) {
                parseLine(emojiFile) {
                    val sep = it.split(',')
                    if (sep.size <= 1) return@parseLine
                    // Each field after the first becomes its own model paired with the first
                    // field, so "w,x,y" inserts two models for w.
                    val word = sep[0]
                    val rest = sep.subList(1, sep.size)
                    rest.map { hangeul ->
                        EmojiSuggestionModel(
                            Hangeul.toKoJaso(hangeul),
                            word,
                        )
                    }.let { list ->
                        // Insert all models of the line at once through the schema mediator
                        if (list.isNotEmpty()) {
                            datasetRealm.insert(list)
                        }
                    }
                }
            } else {
                "단어추천 이모지 파일이 없습니다. ${emojiFile.absolutePath}"
            }

            checkInterrupted()

            // Without info.json, the id becomes the locale and the version 1. With it, Gson reads
            // DataSetConfig and both values come from the file.
            if (infoFile.exists().not()) {
                libraryRealm.executeTransaction {
                    it.insertOrUpdate(
                        DataSetConfigModel(
                            language.locale,
                            1
                        )
                    )
                }
                mID = language.locale
                mVersion = 1
            } else {
                infoFile.reader().buffered().use { reader ->
                    val config = Gson().fromJson(
                        reader,
                        DataSetConfig::class.java
                    )
                    libraryRealm.executeTransaction {
                        it.insertOrUpdate(
                            DataSetConfigModel(
                                config
                            )
                        )
                    }
                    mID = config.id
                    mVersion = config.version
                }
            }

            checkInterrupted()

            datasetRealm.commitTransaction()

        } catch (e: Throwable) {
            if (datasetRealm.isInTransaction) {
                datasetRealm.cancelTransaction()
            }
            if (datasetRealm.isClosed.not()) {
                datasetRealm.close()
            }
            if (libraryRealm.isInTransaction) {
                libraryRealm.cancelTransaction()
            }
            if (libraryRealm.isClosed.not()) {
                libraryRealm.close()
            }
            unzipPath.deleteRecursively()
            throw e
        }
        // On success the transaction is already committed; these steps only release both instances
        // before compaction.
        if (datasetRealm.isInTransaction) {
            datasetRealm.cancelTransaction()
        }
        if (datasetRealm.isClosed.not()) {
            datasetRealm.close()
        }
        if (libraryRealm.isInTransaction) {
            libraryRealm.cancelTransaction()
        }
        if (libraryRealm.isClosed.not()) {
            libraryRealm.close()
        }
        unzipPath.deleteRecursively()
        // Compaction needs the file free of open instances, so it runs after both closes.
        val compressResult = Realm.compactRealm(datasetRealm.configuration)

        debugLogger.log(TAG, "단어추천 DB압축 $compressResult")
        // Preferences are reloaded on the UI thread once the new data is committed.
        launchUI {
            PlayKeyboardService.reloadPreferences()
        }
    }
}
