/*
 * Pairs an image URL with its text in one immutable value.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

data class Figure(
    val imageUrl: String,
    val text: String
)
