package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject
import io.realm.annotations.Required
import kr.pelnolia.playkeyboard.wordsuggestion.entity.EmojiSuggestion

/**
 * An emoji suggested for a typed input. One input may have several rows.
 */
open class EmojiSuggestionModel : RealmObject {

    @Required
    open var input: String = ""

    @Required
    open var emoji: String = ""

    constructor()

    constructor(input: String, emoji: String) {
        this.input = input
        this.emoji = emoji
    }

    fun toEmojiSuggestion(): EmojiSuggestion = EmojiSuggestion(input, emoji)
}
