/*
 * Carries a single mutable translatedText string for one translation entry.
 */
package kr.pelnolia.keyboardsdk.func.translation

data class TranslationsText (
    var translatedText : String
)
