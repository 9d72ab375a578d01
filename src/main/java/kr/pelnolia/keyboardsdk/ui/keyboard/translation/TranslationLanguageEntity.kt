/*
 * Holds one translation language name with a mutable flag for whether it is selected.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.translation

data class TranslationLanguageEntity(
    val language: String,
    var select: Boolean
)
