package kr.pelnolia.playkeyboard.wordsuggestion.entity

/**
 * An emoji offered for a typed input: the input is the word, the emoji the displayed text.
 */
class EmojiSuggestion(
    val input: String,
    val emoji: String,
) : Suggestion(input, 0, emoji)
