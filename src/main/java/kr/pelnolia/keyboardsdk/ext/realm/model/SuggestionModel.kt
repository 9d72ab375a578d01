package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject

import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

open class SuggestionModel : RealmObject {

    open var id: Int = 0
    open var word: String = ""
    open var frequency = 0
    open var displayedText: String? = null

    constructor() : super()

    constructor(id: Int, word: String, frequency: Int, displayedText: String? = null) : super() {
        this.id = id
        this.word = word
        this.frequency = frequency
        this.displayedText = displayedText
    }

    constructor(sugg: Suggestion) : super() {
        // Equal words always share an id, but different words can collide.
        this.id = sugg.word.hashCode()
        this.word = sugg.word
        // Takes back the 128 that asSuggestion adds, so a loaded suggestion saves its stored value.
        this.frequency = sugg.frequency - 128
        this.displayedText = sugg.displayedText
    }

    fun asSuggestion(): Suggestion {
        // Adds 128, so a stored 5 comes back as 133. Saving it again through the Suggestion
        // constructor stores 5 again.
        return Suggestion(word, frequency + 128, displayedText)
    }
}
