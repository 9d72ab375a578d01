package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject
import kr.pelnolia.keyboardsdk.feature.emoji.Emoji

/**
 * A recently used emoji: a code point emoji has code, a text emoji has outputText.
 */
open class RecentEmojiModel : RealmObject {

    open var outputText: String? = null

    open var label: String = ""

    open var code: Int = 0

    constructor()

    constructor(outputText: String?, label: String, code: Int) {
        this.outputText = outputText
        this.label = label
        this.code = code
    }

    constructor(emoji: Emoji) : this(emoji.outputText, emoji.label, emoji.code)

    fun toEmoji(): Emoji = Emoji().also {
        it.code = code
        it.label = label
        it.outputText = outputText
    }
}
