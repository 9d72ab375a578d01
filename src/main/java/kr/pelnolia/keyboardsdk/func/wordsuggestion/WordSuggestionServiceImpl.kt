package kr.pelnolia.keyboardsdk.func.wordsuggestion

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import java.io.File
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.ext.realm.model.DataSetConfigModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.util.EventListenerList
import kr.pelnolia.playkeyboard.wordsuggestion.teacher.Teacher

/**
 * The word-suggestion data sets of every keyboard language, one per language: a Realm data set for
 * the supported languages, installed when its version is recorded in the library Realm, and an
 * unsupported stand-in for the others. Teachers are made only for installed data sets.
 */
class WordSuggestionServiceImpl private constructor(private val context: Context) : WordSuggestionService {

    companion object {
        @Volatile
        private var instance: WordSuggestionServiceImpl? = null

        fun getInstance(context: Context): WordSuggestionServiceImpl =
            instance ?: synchronized(this) {
                instance ?: WordSuggestionServiceImpl(context.applicationContext).also { instance = it }
            }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override var isDisposed: Boolean = false
        private set

    override val dataSetChangeListeners: EventListenerList<WordSuggestionService.DataSetChangeListener> =
        EventListenerList()

    /**
     * What the data sets see of the service: where they download to, and whom they tell of each
     * change of their status (on the main thread, whichever thread installs them).
     */
    private val proxy = object : WordSuggestionDataSetRealmImpl.Proxy {
        override val cacheDir: File
            get() = context.cacheDir

        override fun notifyUpdated(dataSet: WordSuggestionDataSet) {
            mainHandler.post {
                dataSetChangeListeners.forEach { it.onDataSetChanged(this@WordSuggestionServiceImpl, dataSet) }
            }
        }
    }

    override val dataSets: List<WordSuggestionDataSet> by lazy {
        val installed = HashMap<String, Int>()
        Realm.getInstance(realmLibraryConfig).use { realm ->
            realm.where(DataSetConfigModel::class.java).findAll().forEach { installed[it.locale] = it.version }
        }
        KeyboardLayouts.ALL_LANGUAGES.map { language ->
            if (language in KeyboardLayouts.WORD_SUGGESTION_SUPPORTED_LANGUAGES) {
                val version = installed[language.locale]
                WordSuggestionDataSetRealmImpl(
                    proxy,
                    language.locale,
                    version ?: 0,
                    if (version != null) WordSuggestionDataSet.Status.INSTALLED else WordSuggestionDataSet.Status.UNINSTALLED,
                    language
                )
            } else {
                WordSuggestionDataSetUnsupported(language.locale, language)
            }
        }
    }

    override fun getDataSet(language: KeyboardLanguage): WordSuggestionDataSet {
        return dataSets.firstOrNull { it.language.locale == language.locale }
            ?: WordSuggestionDataSetUnsupported(language.locale, language)
    }

    override fun createTeacher(compositeDisposable: CompositeDisposable, language: KeyboardLanguage): Teacher? {
        if (isDisposed || !getDataSet(language).isInstalled) {
            return null
        }
        val teacher = if (language.locale == KeyboardLayouts.LANG_JA_JP.locale) {
            JapaneseTeacherRealmImpl(language)
        } else {
            TeacherRealmImpl(language)
        }
        teacher.initFromRealm(compositeDisposable)
        return teacher
    }

    override fun dispose() {
        isDisposed = true
        dataSets.forEach { it.cancel() }
        dataSetChangeListeners.clear()
    }
}
