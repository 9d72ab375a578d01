/*
 * Carries a review response: an optional count, the user's own review if any, and the list of
 * reviews.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ReviewBody(
    var count: Int?,
    var myReview: ReviewData?,
    var reviews: List<ReviewData>
)
