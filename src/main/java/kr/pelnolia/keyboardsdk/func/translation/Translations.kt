/*
 * Holds a mutable ArrayList of TranslationsText items named translations.
 */
package kr.pelnolia.keyboardsdk.func.translation

data class Translations (
    var translations : ArrayList<TranslationsText>
)
