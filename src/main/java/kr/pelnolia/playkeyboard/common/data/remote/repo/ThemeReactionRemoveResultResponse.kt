/*
 * Wraps the outcome of removing a reaction as one Boolean.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeReactionRemoveResultResponse(
    val data: Boolean,
)
