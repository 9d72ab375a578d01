/*
 * Enum that pairs each keyboard language with its language string.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

enum class KeyboardLanguage(val language: String) {

}
