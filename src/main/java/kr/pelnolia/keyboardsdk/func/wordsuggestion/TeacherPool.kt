package kr.pelnolia.keyboardsdk.func.wordsuggestion

import io.reactivex.disposables.CompositeDisposable
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.playkeyboard.wordsuggestion.teacher.Teacher

/**
 * Manages the loaded teachers.
 */
interface TeacherPool {

    /**
     * Derived from the teachers currently held in the pool.
     */
    val loadedLanguages: List<KeyboardLanguage>

    /**
     * Load a teacher and add to pool.
     * If no teacher can be created, nothing is added to pool.
     */
    fun load(compositeDisposable: CompositeDisposable, language: KeyboardLanguage)

    /**
     * Remove a teacher from pool and release its resources.
     */
    fun unload(language: KeyboardLanguage)

    /**
     * Get a teacher for specified language.
     */
    fun getTeacher(language: KeyboardLanguage): Teacher?

    /**
     * Returns `true` when the teacher is loaded.
     */
    fun isLoaded(language: KeyboardLanguage): Boolean

    /**
     * Removes every teacher from the pool.
     */
    fun clear()
}
