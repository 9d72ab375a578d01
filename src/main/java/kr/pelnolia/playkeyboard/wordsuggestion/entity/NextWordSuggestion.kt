package kr.pelnolia.playkeyboard.wordsuggestion.entity

/**
 * A word that often follows [previousWord]; its rank is kept as the frequency.
 */
class NextWordSuggestion(
    val previousWord: String,
    next: String,
    rank: Int,
) : Suggestion(next, rank) {

    override fun equals(other: Any?): Boolean = super.equals(other) && previousWord == (other as NextWordSuggestion).previousWord

    override fun hashCode(): Int = 31 * super.hashCode() + previousWord.hashCode()
}
