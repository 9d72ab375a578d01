/*
 * Holds one Teacher per language in a TreeMap keyed by locale string, so loadedLanguages comes
 * back in locale sort order. Each Teacher is built by WordSuggestionService and given the shared
 * config before it is stored. Two KeyboardLanguage values with the same locale share one slot.
 */
package kr.pelnolia.keyboardsdk.func.wordsuggestion

import io.reactivex.disposables.CompositeDisposable
import java.util.TreeMap
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.playkeyboard.wordsuggestion.teacher.Teacher

class TeacherPoolImpl(val service: WordSuggestionService, val config: Teacher.Config) : TeacherPool {
    private val TAG = "TeacherPoolImpl"
    private val teachers: TreeMap<String, Teacher> = TreeMap()

    override fun clear() {
        teachers.clear()
    }

    /**
     * Rebuilds languages from the stored locales, and an unknown locale becomes a KeyboardLanguage
     * that uses the locale for all three arguments.
     */
    override val loadedLanguages: List<KeyboardLanguage>
        get() = teachers.keys.map {
            KeyboardLayouts.findLanguageByLocale(it) ?: KeyboardLanguage(it, it, it)
        }

    override fun getTeacher(language: KeyboardLanguage): Teacher? {
        return teachers[language.locale]
    }

    override fun isLoaded(language: KeyboardLanguage): Boolean {
        return teachers.containsKey(language.locale)
    }

    /**
     * Exceptions from creation or setConfig are printed and swallowed before the insert, so a
     * failed load, or a null teacher, leaves the pool unchanged.
     */
    override fun load(compositeDisposable: CompositeDisposable, language: KeyboardLanguage) {
        try {
            service.createTeacher(compositeDisposable, language)?.also {
                it.setConfig(config)
                teachers[language.locale] = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun unload(language: KeyboardLanguage) {
        val startMessage = "Start unloading: ${language.locale}"

        val start = System.currentTimeMillis()

        // The teacher is disposed while still in the map and then removed, and a locale that is
        // not loaded is ignored.
        teachers[language.locale]?.dispose()
        teachers.remove(language.locale)

        val elapsed = System.currentTimeMillis() - start

        val finishMessage = "Succeeded to load teacher $language. $elapsed" + "ms is elapsed"
    }
}
