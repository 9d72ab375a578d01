/*
 * Carries a theme response's result flag, message and OTMBody payload.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

data class ThemeResponse(
    val result: Boolean,
    val data: OTMBody,
    val message: String
)
