/*
 * Contract for the component that lists the datasets per language and creates teachers bound to a
 * CompositeDisposable. Registered listeners hear about dataset changes, and dispose ends the
 * service's use.
 */
package kr.pelnolia.keyboardsdk.func.wordsuggestion

import io.reactivex.disposables.CompositeDisposable

import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.util.EventListenerList
import kr.pelnolia.playkeyboard.wordsuggestion.teacher.Teacher

interface WordSuggestionService {
    val isDisposed: Boolean

    fun dispose()

    val dataSets: List<WordSuggestionDataSet>
    fun getDataSet(language: KeyboardLanguage): WordSuggestionDataSet
    /**
     * May return null instead of a teacher.
     */
    fun createTeacher(compositeDisposable: CompositeDisposable, language: KeyboardLanguage): Teacher?

    interface DataSetChangeListener {
        fun onDataSetChanged(service: WordSuggestionService, dataSet: WordSuggestionDataSet)
    }
    /**
     * Each listener gets both the service and the dataset that changed.
     */
    val dataSetChangeListeners: EventListenerList<DataSetChangeListener>
}
