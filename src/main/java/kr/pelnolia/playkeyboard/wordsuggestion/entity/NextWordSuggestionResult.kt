package kr.pelnolia.playkeyboard.wordsuggestion.entity

/**
 * The words found to follow [word], best first.
 */
data class NextWordSuggestionResult(
    val word: String,
    val nexts: List<Suggestion>,
)
