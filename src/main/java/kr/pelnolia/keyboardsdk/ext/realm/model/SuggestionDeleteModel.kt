/*
 * Stores a SuggestionDelete as a Realm row, copying its hashCode, its suggestion's word and its
 * frequency; the empty constructor leaves them at 0 and empty.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject

import kr.pelnolia.playkeyboard.wordsuggestion.entity.SuggestionDelete

open class SuggestionDeleteModel : RealmObject {

    open var hash = 0
    open var suggestion: String = ""
    open var frequency = 0

    constructor() : super()

    constructor(delete: SuggestionDelete) : super() {
        hash = delete.hashCode()
        suggestion = delete.suggestion.word
        frequency = delete.frequency
    }
}
