/*
 * Holds a review author's profile fields and an optional ReviewBadge.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ReviewUser(
    val _id: String,
    val isAdmin: Boolean,
    val profileImage: String,
    val userName: String,
    val badge: ReviewBadge?
)
