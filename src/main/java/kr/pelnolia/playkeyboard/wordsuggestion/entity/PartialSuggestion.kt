package kr.pelnolia.playkeyboard.wordsuggestion.entity

/**
 * A suggestion for the first part of the composing text: [builder] is that part, and only it is
 * replaced when the suggestion is adopted.
 */
class PartialSuggestion(
    val builder: String,
    val suggestion: Suggestion,
) : Suggestion(suggestion.word, suggestion.frequency, suggestion.displayedText) {

    override fun equals(other: Any?): Boolean = super.equals(other) && builder == (other as PartialSuggestion).builder

    override fun hashCode(): Int = 31 * super.hashCode() + builder.hashCode()
}
