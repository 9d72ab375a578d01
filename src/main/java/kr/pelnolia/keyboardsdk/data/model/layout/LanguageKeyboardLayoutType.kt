/*
 * Lists the per-language keyboard layouts as companion constants, going by their resource names.
 * Each gives a default XML and a map from variation key to alternate XMLs for email, URL and
 * no-number forms. Most constants are built as EnglishKeyboardLayoutType, and only JA_JP_QWERTY
 * uses this class directly. The maps differ per language, so a key present for one layout may be
 * absent for another.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import kr.pelnolia.keyboardsdk.R

/**
 * The constructor hands 0 to KeyboardLayoutType's first argument and its own type value to the
 * second. That second slot is where KoreanKeyboardLayoutType passes its XML id, so here type holds
 * an R.xml id, as JA_JP_QWERTY shows.
 */
open class LanguageKeyboardLayoutType(type: Int, variationXmlIds: Map<Int, Int> = emptyMap()) : KeyboardLayoutType(0, type, variationXmlIds) {
    companion object {
        // Each map goes from a layout variation key to the XML used for that variation
        val ES_ES_QWERTY = EnglishKeyboardLayoutType(
            R.xml.kbd_espanol,
            mapOf(
                4 to R.xml.kbd_espanol_email,
                1 to R.xml.kbd_espanol_no_number,
                2 to R.xml.kbd_espanol_url,
                5 to R.xml.kbd_espanol_email_no_number,
                3 to R.xml.kbd_espanol_url_no_number,
                21 to R.xml.kbd_espanol_email_no_number,
                19 to R.xml.kbd_espanol_url_no_number
            )
        )

        /**
         * Key 5 is 4 plus 1 and key 3 is 2 plus 1, the email and URL keys combined with the
         * no-number value. Keys 21 and 19 add 16 to those and reuse the same no-number XMLs.
         */
        val JA_JP_QWERTY = LanguageKeyboardLayoutType(
            R.xml.kbd_ja_jp_qwerty,
            mapOf(
                4 to R.xml.kbd_ja_jp_qwerty_email,
                1 to R.xml.kbd_ja_jp_qwerty_no_number,
                2 to R.xml.kbd_ja_jp_qwerty_url,
                5 to R.xml.kbd_ja_jp_qwerty_email_no_number,
                3 to R.xml.kbd_ja_jp_qwerty_url_no_number,
                21 to R.xml.kbd_ja_jp_qwerty_email_no_number,
                19 to R.xml.kbd_ja_jp_qwerty_url_no_number
            )
        )

        /**
         * The no-number key 1 and both URL keys, 2 and 19, point at the shared English accent XMLs,
         * as there are no Italian ones for them.
         */
        val IT_IT_QWERTY = EnglishKeyboardLayoutType(
            R.xml.kbd_italiano,
            mapOf(
                4 to R.xml.kbd_italiano_email,
                1 to R.xml.kbd_english_accent_no_number,
                2 to R.xml.kbd_english_accent_url,
                5 to R.xml.kbd_italiano_email_no_number,
                21 to R.xml.kbd_italiano_email_no_number,
                19 to R.xml.kbd_english_accent_url_no_number
            )
        )

        val VI_VN_QWERTY = EnglishKeyboardLayoutType(
            R.xml.kbd_vietnamese,
            mapOf(
                4 to R.xml.kbd_vietnamese_email,
                1 to R.xml.kbd_vietnamese_email_no_number,
                2 to R.xml.kbd_vietnamese_url,
                3 to R.xml.kbd_vietnamese_url_no_number
            )
        )

        /**
         * Has the no-number email and URL keys 5 and 3, but none of the 16-based keys that
         * ES_ES_QWERTY maps.
         */
        val DE_DE_QWERTY = EnglishKeyboardLayoutType(
            R.xml.kbd_deutsch,
            mapOf(
                4 to R.xml.kbd_deutsch_email,
                5 to R.xml.kbd_deutsch_email_no_number,
                1 to R.xml.kbd_deutsch_no_number,
                2 to R.xml.kbd_deutsch_url,
                3 to R.xml.kbd_deutsch_url_no_number
            )
        )

        /**
         * AR_AE_QWERTY and the two Russian layouts below vary only on key 1.
         */
        val AR_AE_QWERTY = EnglishKeyboardLayoutType(
            R.xml.kbd_arabic, mapOf(
                1 to R.xml.kbd_arabic_no_number
            )
        )

        val RU_RU_QWERTY = EnglishKeyboardLayoutType(
            R.xml.kbd_russian, mapOf(
                1 to R.xml.kbd_russian_no_number
            )
        )

        val RU_RU_STUDENT = EnglishKeyboardLayoutType(
            R.xml.kbd_russian_student, mapOf(
                1 to R.xml.kbd_russian_student_no_number
            )
        )

        /**
         * Only the email and no-number keys are mapped, so URL keys 2, 3 and 19 have no entry for
         * this layout.
         */
        val TR_TR_QWERTY_Q = EnglishKeyboardLayoutType(
            R.xml.kbd_turkish_q,
            mapOf(
                4 to R.xml.kbd_turkish_q_email,
                1 to R.xml.kbd_turkish_q_no_number,
                5 to R.xml.kbd_turkish_q_email_no_number,
                21 to R.xml.kbd_turkish_q_email_no_number,
            )
        )
        val TR_TR_QWERTY_F = EnglishKeyboardLayoutType(
            R.xml.kbd_turkish_f,
            mapOf(
                1 to R.xml.kbd_turkish_f_no_number,
            )
        )
    }
}
