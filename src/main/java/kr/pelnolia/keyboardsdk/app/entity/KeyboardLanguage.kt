/*
 * Describes a keyboard language by locale, nation and display name. Equality and hashing rest on
 * locale alone, so needDictionary is true only for LANG_JA_JP's locale.
 */
package kr.pelnolia.keyboardsdk.app.entity

import java.io.Serializable

import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts

data class KeyboardLanguage(val locale: String, val nation: String, val language: String) : Serializable {
    val needDictionary: Boolean get() = KeyboardLayouts.LANG_JA_JP in arrayOf(this)

    val displayedText get() = language
    /**
     * Takes the first two characters, e.g. "ko_KR" gives "ko"; a locale shorter than two
     * characters throws.
     */
    val languageCode get() = locale.substring(0, 2)

    override fun toString(): String =
        "KeyboardLanguage(locale='$locale', nation='$nation', " +
                "language='$language')"

    override fun equals(other: Any?): Boolean =
        when (other) {
            is KeyboardLanguage -> other.locale == locale
            else -> false
        }

    override fun hashCode(): Int = locale.hashCode()
}
