/*
 * Holds one review with its flags, author, text, and creation and update timestamps kept as
 * strings.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ReviewData(
    val _id: String,
    val isBuy: Boolean,
    val isTop: Boolean,
    val isCreator: Boolean,
    val hide: Boolean,
    val user: ReviewUser,
    val content: String,
    val createdAt: String,
    val updatedAt: String
)
