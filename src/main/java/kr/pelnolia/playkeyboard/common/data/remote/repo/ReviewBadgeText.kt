/*
 * Holds a badge label in two languages, keyed ko and en.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ReviewBadgeText(
    val ko: String,
    val en: String
)
