/*
 * Reports whether a review report succeeded, along with a message.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeReviewReportResponse (
    val result: Boolean,
    val message: String
)
