/*
 * Declares the Korean keyboard layouts as shared constants. Each one pairs a KeyboardLayoutType
 * type code with a default XML and a map from variation keys to alternate XMLs. The class adds no
 * behaviour of its own, so choosing an XML from these maps is left to KeyboardLayoutType or its
 * callers.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import kr.pelnolia.keyboardsdk.R

/**
 * The constructor passes type, xmlId and variationXmlIds straight to KeyboardLayoutType. When no
 * map is given, the layout has no variations.
 */
open class KoreanKeyboardLayoutType(type: Int, xmlId: Int, variationXmlIds: Map<Int, Int> = emptyMap()) : KeyboardLayoutType(type, xmlId, variationXmlIds) {
    companion object {
        // Each map goes from a layout variation key to the XML used for that variation
        val TWOSET = KoreanKeyboardLayoutType(
            KeyboardLayoutType.TYPE_KO_TWOSET,
            R.xml.kbd_korean_twoset,
            mapOf(1 to R.xml.kbd_korean_twoset_no_number)
        )

        /**
         * TWOSET and MONOPHTHONG vary only on key 1, the no-number XML, so center-align keys such
         * as 16 or 17 have no entry for these two layouts.
         */
        val MONOPHTHONG = KoreanKeyboardLayoutType(
            KeyboardLayoutType.TYPE_KO_MONOPHTHONG,
            R.xml.kbd_korean_monophthong,
            mapOf(1 to R.xml.kbd_korean_monophthong_no_number)
        )

        /**
         * In the four center-aligned layouts, key 17 is 16 plus 1 and picks the center-aligned
         * no-number XML. Keys 19 (16+2+1), 21 (16+4+1) and 25 (16+8+1) also carry both the 16 and
         * 1 values, and they map to that same XML.
         */
        val CHEONJIIN = KoreanKeyboardLayoutType(
            KeyboardLayoutType.TYPE_KO_CHEONJIIN,
            R.xml.kbd_korean_cheonjiin,
            mapOf(
                16 to R.xml.kbd_korean_cheonjiin_centeralign,
                1 to R.xml.kbd_korean_cheonjiin_no_number,
                17 to R.xml.kbd_korean_cheonjiin_centeralign_no_number,
                21 to R.xml.kbd_korean_cheonjiin_centeralign_no_number,
                19 to R.xml.kbd_korean_cheonjiin_centeralign_no_number,
                25 to R.xml.kbd_korean_cheonjiin_centeralign_no_number
            )
        )

        /**
         * Uses the same six keys as CHEONJIIN, pointing at the plus variant's XMLs.
         */
        val CHEONJIIN_PLUS = KoreanKeyboardLayoutType(
            KeyboardLayoutType.TYPE_KO_CHEONJIIN_PLUS,
            R.xml.kbd_korean_cheonjiin_plus,
            mapOf(
                16 to R.xml.kbd_korean_cheonjiin_plus_centeralign,
                1 to R.xml.kbd_korean_cheonjiin_plus_no_number,
                17 to R.xml.kbd_korean_cheonjiin_plus_centeralign_no_number,
                21 to R.xml.kbd_korean_cheonjiin_plus_centeralign_no_number,
                19 to R.xml.kbd_korean_cheonjiin_plus_centeralign_no_number,
                25 to R.xml.kbd_korean_cheonjiin_plus_centeralign_no_number
            )
        )

        /**
         * Same key set again, so a new variation key means adding an entry to each of these four
         * layouts.
         */
        val NARAGEUL = KoreanKeyboardLayoutType(
            KeyboardLayoutType.TYPE_KO_NARAGEUL,
            R.xml.kbd_korean_narageul,
            mapOf(
                16 to R.xml.kbd_korean_narageul_centeralign,
                1 to R.xml.kbd_korean_narageul_no_number,
                17 to R.xml.kbd_korean_narageul_centeralign_no_number,
                21 to R.xml.kbd_korean_narageul_centeralign_no_number,
                19 to R.xml.kbd_korean_narageul_centeralign_no_number,
                25 to R.xml.kbd_korean_narageul_centeralign_no_number
            )
        )

        val SKY = KoreanKeyboardLayoutType(
            KeyboardLayoutType.TYPE_KO_SKY,
            R.xml.kbd_korean_sky,
            mapOf(
                16 to R.xml.kbd_korean_sky_centeralign,
                1 to R.xml.kbd_korean_sky_no_number,
                17 to R.xml.kbd_korean_sky_centeralign_no_number,
                21 to R.xml.kbd_korean_sky_centeralign_no_number,
                19 to R.xml.kbd_korean_sky_centeralign_no_number,
                25 to R.xml.kbd_korean_sky_centeralign_no_number
            )
        )
    }
}
