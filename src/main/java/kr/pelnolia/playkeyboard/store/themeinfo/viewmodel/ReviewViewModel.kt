/*
 * One review with its author, string timestamps, and flags for top, hidden and creator.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

import kr.pelnolia.playkeyboard.common.data.remote.repo.ReviewUser

data class ReviewViewModel(
    val isTop: Boolean,
    val _id: String,
    val content: String,
    val user: ReviewUser,
    val createdAt: String,
    val updatedAt: String,
    val hide: Boolean,
    val isCreator: Boolean,
)
