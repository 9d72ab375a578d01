/*
 * Holds one written review, as returned in the data field of a review-write response.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class WriteReviewData(
    val isBuy: Boolean,
    val isTop: Boolean,
    val _id: String,
    val theme: String,
    val content: String,
    val user: String,
    val createdAt: String,
    val updatedAt: String,
    val __v: Int,
    val hide: Boolean,
    val isCreator: Boolean,
)
