/*
 * Wraps a single read-only text string, with no other state or behaviour.
 */
package kr.pelnolia.keyboardsdk.feature.autotext.viewmodel

class TextEmojiViewModel(
    val text: String,
)
