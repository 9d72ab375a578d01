/*
 * Holds a result flag, a list of ReviewData entries and a message.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeReviewResponse(
    val result: Boolean,
    val data: List<ReviewData>,
    val message:String
)
