/*
 * Holds the reaction record returned after adding a reaction, typed by ThemeReactionType.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeReactionAddResultData(
    val _id: String,
    val user: String,
    val theme: String,
    val type: ThemeReactionType,
    val createAt: String,
    val updateAt: String,
)
