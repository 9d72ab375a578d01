/*
 * One user's reaction to a theme, typed by ThemeReactionType, with timestamps kept as strings.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class MyReaction(
        val _id: String,
        val user: String,
        val theme: String,
        val type: ThemeReactionType,
        val createdAt: String,
        val updatedAt: String
)
