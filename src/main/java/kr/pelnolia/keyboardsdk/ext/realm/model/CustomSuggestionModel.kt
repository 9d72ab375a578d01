package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject
import io.realm.annotations.Required
import kr.pelnolia.keyboardsdk.app.entity.CustomWordSuggestion

/**
 * A word the user added: typing input suggests suggestion. One input may have several rows.
 */
open class CustomSuggestionModel : RealmObject {

    @Required
    open var input: String = ""

    @Required
    open var suggestion: String = ""

    constructor()

    constructor(input: String, suggestion: String) {
        this.input = input
        this.suggestion = suggestion
    }

    constructor(word: CustomWordSuggestion) : this(word.input, word.suggestion)

    fun toCustomWordSuggetion(): CustomWordSuggestion = CustomWordSuggestion(input, suggestion)
}
