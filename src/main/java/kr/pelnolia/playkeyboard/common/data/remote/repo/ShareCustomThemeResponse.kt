/*
 * Carries a custom theme share reply as a single non-null data string.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ShareCustomThemeResponse(
    val data: String
)
