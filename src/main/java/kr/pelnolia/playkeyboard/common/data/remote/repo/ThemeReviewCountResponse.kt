/*
 * Holds a review count in data, with result kept as a String.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeReviewCountResponse (
    val result: String,
    val data: Int,
    val message: String
)
