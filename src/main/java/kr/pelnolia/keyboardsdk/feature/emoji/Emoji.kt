/*
 * Describes one emoji key. It is either a single code point with a rendered label, or an output
 * text string that also serves as its label, or it is built from a code spec through
 * CodesArrayParser. Equality compares output texts when both sides have one and code points
 * otherwise.
 */
package kr.pelnolia.keyboardsdk.feature.emoji

import kr.pelnolia.keyboardsdk.ui.keyboard.common.CodesArrayParser

class Emoji() {
    var code: Int = 0
    var label: String = ""
    var outputText: String? = null
    var index: Int = 0

    constructor(code: Int) : this() {
        this.code = code
        // appendCodePoint writes supplementary code points as two UTF-16 chars, so the label can
        // be longer than one char.
        label = StringBuilder().appendCodePoint(code).toString()
    }

    constructor(text: String) : this() {
        outputText = text
        label = text
    }

    override fun equals(other: Any?): Boolean {
        val emoji = other as? Emoji ?: return false
        // Mixed case: a text-built emoji keeps code 0, so it equals a code-built one only when
        // that one's code is also 0.
        return if (outputText != null && emoji.outputText != null) {
            outputText == emoji.outputText
        } else {
            code == emoji.code
        }
    }

    override fun toString(): String {
        // Text-based emoji print their output text, and code-based ones print their label.
        return outputText ?: label
    }

    companion object {
        fun fromCodeSpec(spec: String): Emoji {
            return Emoji().apply {
                code = CodesArrayParser.parseCode(spec)
                label = CodesArrayParser.parseLabel(spec)
                outputText = CodesArrayParser.parseOutputText(spec)
            }
        }
    }
}
