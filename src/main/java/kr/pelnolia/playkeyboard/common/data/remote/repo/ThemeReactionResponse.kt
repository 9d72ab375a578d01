/*
 * Wraps a ReactionData value as the response's single data field.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeReactionResponse(
    val data: ReactionData,
)
