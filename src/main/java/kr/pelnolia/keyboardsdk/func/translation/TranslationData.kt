/*
 * Pairs a mutable string q with a mutable target string.
 */
package kr.pelnolia.keyboardsdk.func.translation

data class TranslationData (
    var q: String,
    var target: String
)
