package kr.pelnolia.playkeyboard.wordsuggestion.entity

/**
 * A suggestion the user removed, with the frequency it had.
 */
data class SuggestionDelete(
    val suggestion: Suggestion,
    val frequency: Int = suggestion.frequency,
)
