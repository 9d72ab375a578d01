/*
 * Reports whether a review deletion succeeded, along with a message.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeReviewDeleteResponse (
    val result: Boolean,
    val message: String
)
