/*
 * Wraps one ReviewData that may be null, so callers must check it.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class SpecificThemeMyReview(
    val data: ReviewData?
)
