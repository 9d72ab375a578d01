/*
 * Holds one purchase as a date string and a theme id, both non-null.
 */
package kr.pelnolia.playkeyboard.common.model

data class BuyList(
    val date: String,
    val theme_id: String
)
