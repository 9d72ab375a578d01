/*
 * Immutable record of an image URL, a keyword and a text, all non-null.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

data class MotionKeyword(
    val imgUrl: String,
    val keyword: String,
    val text: String
)
