/*
 * Carries the result flag and message text of a theme buy reply.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeBuyResponse(
    val result: Boolean,
    val message: String
)
