/*
 * Persists a learned word with optional display text and a frequency count as a Realm object,
 * which can be turned into a Suggestion.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject
import io.realm.annotations.Required

import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

open class LearnedSuggestionModel : RealmObject {
	@Required
	open var word: String = ""
	open var display: String? = null
	open var frequency: Int = 0

	constructor()

	/**
	 * Defaults display to an empty string, whereas the no-argument constructor leaves it null.
	 */
	constructor(
		word: String,
		frequency: Int = 0,
		display: String? = ""
	) {
		this.word = word
		this.display = display
		this.frequency = frequency
	}

	fun toSuggestion(): Suggestion = Suggestion(word, frequency, display)
}
