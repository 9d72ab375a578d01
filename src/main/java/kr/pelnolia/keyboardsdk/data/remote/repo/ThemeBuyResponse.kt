/*
 * Pairs a Boolean result with a message, whereas ErrorResponse types result as String.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

data class ThemeBuyResponse(
    val result: Boolean,
    val message: String
)
