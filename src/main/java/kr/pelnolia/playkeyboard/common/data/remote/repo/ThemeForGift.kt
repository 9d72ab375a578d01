/*
 * Pairs a theme's image URL with its display name for gift use.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeForGift(
    val imageUrl: String,
    val name: String
)
