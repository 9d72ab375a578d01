/*
 * Wraps one mutable Translations value under the field name data.
 */
package kr.pelnolia.keyboardsdk.func.translation

data class TranslationEntity (
    var data : Translations
)
