package kr.pelnolia.playkeyboard.wordsuggestion.entity

/**
 * A word offered on the suggestion strip. [word] is what was matched, [displayedText] what is shown
 * and committed when it differs from the word. Two suggestions are equal when they are of the same
 * kind and have the same word and displayed text, whatever their frequency.
 */
open class Suggestion(
    val word: String,
    val frequency: Int = 0,
    val displayedText: String? = null,
) {
    val displayedTextOrWord: String
        get() = displayedText ?: word

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as Suggestion
        return word == other.word && displayedText == other.displayedText
    }

    override fun hashCode(): Int = 31 * word.hashCode() + (displayedText?.hashCode() ?: 0)

    override fun toString(): String = "${javaClass.simpleName}($word, $frequency, $displayedText)"
}
