/*
 * Holds a review badge's colors, label and expiry, all nullable.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ReviewBadge(
    val backgroundColor: String?,
    val textColor: String?,
    val text: ReviewBadgeText?,
    val expiredAt: String?
)
