/*
 * Holds one stored auto-text entry: its storage id and text.
 */
package kr.pelnolia.keyboardsdk.feature.autotext

data class AutoText(
    val id: Int,
    val text: String
)
