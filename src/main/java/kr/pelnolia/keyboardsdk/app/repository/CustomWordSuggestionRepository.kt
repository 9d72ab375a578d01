/*
 * Declares a store of user custom word suggestions. It is set up with an Android Context and
 * supports adding, removing, finding by word text and modifying entries, with add and remove
 * reporting a Boolean.
 */
package kr.pelnolia.keyboardsdk.app.repository

import android.content.Context
import kr.pelnolia.keyboardsdk.app.entity.CustomWordSuggestion

interface CustomWordSuggestionRepository {
    fun initialize(context: Context)
    fun clear()
    val customWords: List<CustomWordSuggestion>
    fun addCustomWord(customWord: CustomWordSuggestion): Boolean
    fun removeCustomWord(customWord: CustomWordSuggestion): Boolean
    fun findCustomWord(word: String): CustomWordSuggestion?
    fun modifyCustomWord(customWord: CustomWordSuggestion, original: String, replacement: String)
}
