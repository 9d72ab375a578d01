/*
 * Declares the English layout types as shared singletons. Each one pairs a base XML layout with a
 * map from variation value to an alternative XML layout, and passes them to KeyboardLayoutType
 * with a fixed first argument of 0.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import kr.pelnolia.keyboardsdk.R

open class EnglishKeyboardLayoutType(
    baseId: Int,
    variationXmlIds: Map<Int, Int> = emptyMap()
) : KeyboardLayoutType(0, baseId, variationXmlIds) {
    companion object {
        /**
         * Keys 5 and 21 both load the email-no-number layout, and keys 3 and 19 both load the
         * URL-no-number layout.
         */
        val QWERTY = EnglishKeyboardLayoutType(
            R.xml.kbd_english, mapOf(
                4 to R.xml.kbd_english_email,
                1 to R.xml.kbd_english_no_number,
                2 to R.xml.kbd_english_url,
                5 to R.xml.kbd_english_email_no_number,
                3 to R.xml.kbd_english_url_no_number,
                21 to R.xml.kbd_english_email_no_number,
                19 to R.xml.kbd_english_url_no_number,
                8 to R.xml.kbd_english_password,
                9 to R.xml.kbd_english_no_number_password,
            )
        )

        /**
         * Mirrors QWERTY with accent resources, except that keys 8 and 9 reuse the plain English
         * password layouts.
         */
        val QWERTY_ACCENT = EnglishKeyboardLayoutType(
            R.xml.kbd_english_accent, mapOf(
                4 to R.xml.kbd_english_accent_email,
                1 to R.xml.kbd_english_accent_no_number,
                2 to R.xml.kbd_english_accent_url,
                5 to R.xml.kbd_english_accent_email_no_number,
                3 to R.xml.kbd_english_accent_url_no_number,
                21 to R.xml.kbd_english_accent_email_no_number,
                19 to R.xml.kbd_english_accent_url_no_number,
                8 to R.xml.kbd_english_password,
                9 to R.xml.kbd_english_no_number_password,
            )
        )
    }
}
