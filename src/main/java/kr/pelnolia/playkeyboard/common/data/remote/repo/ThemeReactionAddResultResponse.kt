/*
 * Wraps the added reaction record as the response's single data field.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeReactionAddResultResponse(
    val data: ThemeReactionAddResultData,
)
