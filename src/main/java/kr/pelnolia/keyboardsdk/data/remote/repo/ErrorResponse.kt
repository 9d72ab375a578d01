/*
 * Pairs a result string with a message string in one immutable value.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

data class ErrorResponse(
    val result: String,
    val message: String
)
