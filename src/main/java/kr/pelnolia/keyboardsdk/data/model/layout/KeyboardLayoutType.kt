/*
 * Describes a keyboard layout by a numeric id and XML resources. normalResId is the base layout,
 * and variationXmlIds maps Variation flags to alternate XMLs. The companion holds the integer ids,
 * the string keys for QWERTY symbol arrangements that KeyboardLayoutFactory matches, and three
 * ready instances for number layouts. Pad detection is derived from id once, when the instance is
 * constructed.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import androidx.annotation.XmlRes
import kr.pelnolia.keyboardsdk.R

/**
 * 키보드 레이아웃 타입 정의
 */
open class KeyboardLayoutType(
    val id: Int,
    @XmlRes val normalResId: Int,
    val variationXmlIds: Map<Int, Int> = emptyMap()
) {

    companion object {
        /**
         * 한국어 레이아웃 타입 ID
         */
        const val TYPE_KO_TWOSET = 1
        const val TYPE_KO_MONOPHTHONG = 2
        const val TYPE_KO_CHEONJIIN = 3
        const val TYPE_KO_CHEONJIIN_CENTER = 4
        const val TYPE_KO_CHEONJIIN_PLUS = 5
        const val TYPE_KO_CHEONJIIN_PLUS_CENTER = 6
        const val TYPE_KO_NARAGEUL = 7
        const val TYPE_KO_NARAGEUL_CENTER = 8
        const val TYPE_KO_SKY = 9
        const val TYPE_KO_SKY_CENTER = 10

        /**
         * 숫자/기호 레이아웃 타입 ID
         */
        const val TYPE_NUMBER = 201
        const val TYPE_NUMBER_ONLY = 202
        const val TYPE_NUMBER_3X4 = 203

        const val TYPE_SYMBOL_PAGE_1 = 301
        const val TYPE_SYMBOL_PAGE_2 = 302
        const val TYPE_SYMBOL_PAGE_NO_NUMBER_1 = 311
        const val TYPE_SYMBOL_PAGE_NO_NUMBER_2 = 312
        /**
         * These four are strings, not ints; they are compared with the layoutId string, and an
         * unmatched string selects the four-line Samsung pages.
         */
        const val TYPE_SYMBOL_GOOGLE = "google"
        const val TYPE_SYMBOL_LG_4LINES = "lg"
        const val TYPE_SYMBOL_LG_3LINES = "lg_3lines"
        const val TYPE_SYMBOL_SAMSUNG_3LINES = "samsung_3lines"

        /**
         * 숫자 키보드 레이아웃 타입들
         */
        val NUMBER = KeyboardLayoutType(TYPE_NUMBER, R.xml.kbd_number_samsung_page1)
        /**
         * The variation map matches the XML pair that createNumberOnlyKeyboardContent builds for
         * NO_NUMBER.
         */
        val NUMBER_ONLY = KeyboardLayoutType(
            id = TYPE_NUMBER_ONLY,
            normalResId = R.xml.kbd_number_only,
            variationXmlIds = mapOf(
                KeyboardLayoutInfo.Variation.NO_NUMBER to R.xml.kbd_number_only_no_number
            )
        )
        val NUMBER_3X4 = KeyboardLayoutType(TYPE_NUMBER_3X4, R.xml.kbd_number_3to4)
    }

    /**
     * 천지인, 나랏글, 스카이 및 3x4 숫자 패드 타입 여부
     */
    val isCheonjiinOrNarageulOrSky = arrayOf(
        TYPE_KO_CHEONJIIN,
        TYPE_KO_CHEONJIIN_CENTER,
        TYPE_KO_CHEONJIIN_PLUS,
        TYPE_KO_CHEONJIIN_PLUS_CENTER,
        TYPE_KO_NARAGEUL,
        TYPE_KO_NARAGEUL_CENTER,
        TYPE_KO_SKY,
        TYPE_KO_SKY_CENTER,
        TYPE_NUMBER_3X4
    ).contains(id)

    /**
     * Alias of the list check above, which runs once in the constructor. TYPE_NUMBER_3X4 is
     * included, so NUMBER_3X4 counts as a pad, while TYPE_KO_TWOSET, TYPE_KO_MONOPHTHONG and the
     * other number and symbol ids do not.
     */
    val isPadType: Boolean
        get() = isCheonjiinOrNarageulOrSky
}
