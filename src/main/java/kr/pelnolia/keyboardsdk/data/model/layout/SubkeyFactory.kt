/*
 * Assigns long-press popup characters to keyboard keys. Each table maps the first character of a
 * key label to a string of popup characters. applyEnglishKeyboard and applyKoreanKeyboard pick a
 * table from the style string and the mono and number-line flags, then pass it to applyGoogle or
 * applyLG. Both walk keyboard.keys and overwrite popupCharacters only on keys whose label starts
 * with a table key. applyLG also strips digits or reverses the stored string, depending on the
 * number line and the key's row.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import kr.pelnolia.keyboardsdk.ui.keyboard.Key
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase

object SubkeyFactory {

    // Google입력기를 따라하는 서브키들 정의
    val QWERTY_GOOGLE = mapOf(
        't' to "%",
        'o' to "[", 'p' to "]",
        'a' to "~",
        's' to "!",
        'd' to "@",
        'f' to "#",
        'g' to "^",
        'h' to "&",
        'j' to "(",
        'k' to ")",
        'l' to "-",
        'z' to ";",
        'x' to ":",
        'c' to "/",
        'v' to "\"'",
        'b' to ",",
        'n' to "?",
        'm' to "+=%"
    )

    /**
     * Unlike QWERTY_GOOGLE, this table has no entries for 't', 'o' and 'p', and it maps 'b' to an
     * ellipsis instead of a comma.
     */
    val QWERTY_GOOGLE_NO_NUMBER = mapOf(
        'a' to "~",
        's' to "!",
        'd' to "@",
        'f' to "#",
        'g' to "^",
        'h' to "&",
        'j' to "(",
        'k' to ")",
        'l' to "-",
        'z' to ";",
        'x' to ":",
        'c' to "/",
        'v' to "\"'",
        'b' to "…",
        'n' to "?",
        'm' to "+=%"
    )
    /**
     * Top-row entries put a digit first, followed by the doubled consonant or extended vowel where
     * one exists, so the digits stay reachable without a number row.
     */
    val TWOSET_GOOGLE_NO_NUMBER = mapOf(
        'ㅂ' to "1ㅃ",
        'ㅈ' to "2ㅉ",
        'ㄷ' to "3ㄸ",
        'ㄱ' to "4ㄲ",
        'ㅅ' to "5ㅆ",
        'ㅛ' to "6",
        'ㅕ' to "7",
        'ㅑ' to "8",
        'ㅐ' to "9ㅒ",
        'ㅔ' to "0ㅖ",

        'ㅁ' to "~",
        'ㄴ' to "!",
        'ㅇ' to "@",
        'ㄹ' to "#",
        'ㅎ' to "^",
        'ㅗ' to "&",
        'ㅓ' to "(",
        'ㅏ' to ")",
        'ㅣ' to "-",

        'ㅋ' to ";",
        'ㅌ' to ":",
        'ㅊ' to "/",
        'ㅍ' to "\"'",
        'ㅠ' to "…",
        'ㅜ' to "?",
        'ㅡ' to "+=%"
    )
    /**
     * With a number row, ㅛ, ㅐ and ㅔ are the only top-row keys that get popups here.
     */
    val TWOSET_GOOGLE = mapOf(
        'ㅛ' to "=",
        'ㅐ' to "[", 'ㅔ' to "]",
        'ㅁ' to "~",
        'ㄴ' to "!",
        'ㅇ' to "@",
        'ㄹ' to "#",
        'ㅎ' to "^",
        'ㅗ' to "&",
        'ㅓ' to "(",
        'ㅏ' to ")",
        'ㅣ' to "-",
        'ㅋ' to ";",
        'ㅌ' to ":",
        'ㅊ' to "/",
        'ㅍ' to  "\"'",
        'ㅠ' to  "…",
        'ㅜ' to  "?",
        'ㅡ' to  "+=%"
    )

    /**
     * The table has no top-row keys, and ㅜ and ㅡ each carry four bracket characters.
     */
    val MONO_GOOGLE = mapOf(
        'ㅁ' to "~",
        'ㄴ' to "!",
        'ㅇ' to "@",
        'ㄹ' to "#",
        'ㅎ' to "^",
        'ㅓ' to "$",
        'ㅏ' to "+",
        'ㅣ' to "-",
        'ㅋ' to ";",
        'ㅌ' to ":",
        'ㅊ' to "?",
        'ㅍ' to "\"'",
        'ㅜ' to "<([{",
        'ㅡ' to ">})]"
    )
    /**
     * This table matches MONO_GOOGLE except that ㅏ and ㅣ give the digits 9 and 0.
     */
    val MONO_GOOGLE_NO_NUMBER = mapOf(
        'ㅁ' to "~",
        'ㄴ' to "!",
        'ㅇ' to "@",
        'ㄹ' to "#",
        'ㅎ' to "^",
        'ㅓ' to "$",
        'ㅏ' to "9",
        'ㅣ' to "0",
        'ㅋ' to ";",
        'ㅌ' to ":",
        'ㅊ' to "?",
        'ㅍ' to "\"'",
        'ㅜ' to "<([{",
        'ㅡ' to ">})]"
    )


    /**
     * LG strings are stored symbol first and digit last, and applyLG reorders them: 'q' "+ㅃ1"
     * becomes "+ㅃ" when there is a number line and "1ㅃ+" when there is none.
     */
    val QWERTY_LG = mapOf(
        'q' to "+ㅃ1",
        'w' to "×ㅉ2",
        'e' to "÷ㄸ3",
        'r' to "=ㄲ4",
        't' to "%ㅆ5",
        'y' to "/6",
        'u' to "₩7",
        'i' to "#8",
        'o' to "[9",
        'p' to "]0",

        'a' to "@",
        's' to "*",
        'd' to "!",
        'f' to "~",
        'g' to ":",
        'h' to ";",
        'j' to "^",
        'k' to "(",
        'l' to ")",

        'z' to "-",
        'x' to "_",
        'c' to "'",
        'v' to "\"",
        'b' to ",",
        'n' to ".",
        'm' to "?"
    )

    val TWOSET_LG = mapOf(
        'ㅂ' to "+ㅃ1",
        'ㅈ' to "×ㅉ2",
        'ㄷ' to "÷ㄸ3",
        'ㄱ' to "=ㄲ4",
        'ㅅ' to "%ㅆ5",
        'ㅛ' to "/6",
        'ㅕ' to "₩7",
        'ㅑ' to "#8",
        'ㅐ' to "[ㅒ9",
        'ㅔ' to "]ㅖ0",

        'ㅁ' to "@",
        'ㄴ' to "*",
        'ㅇ' to "!",
        'ㄹ' to "~",
        'ㅎ' to ":",
        'ㅗ' to ";",
        'ㅓ' to "^",
        'ㅏ' to "(",
        'ㅣ' to ")",

        'ㅋ' to "-",
        'ㅌ' to "_",
        'ㅊ' to "'",
        'ㅍ' to "\"",
        'ㅠ' to ",",
        'ㅜ' to ".",
        'ㅡ' to "?"
    )
    /**
     * ㅓ, ㅏ and ㅜ put a vowel after the symbol; these keys are not in isTopRowMono, so without a
     * number line they are shown in stored order.
     */
    val MONO_LG = mapOf(
        'ㅂ' to "+1",
        'ㅈ' to "×2",
        'ㄷ' to "÷3",
        'ㄱ' to "=4",
        'ㅅ' to "%5",
        'ㅗ' to ";6",
        'ㅐ' to "[7",
        'ㅔ' to "]8",

        'ㅁ' to "@",
        'ㄴ' to "*",
        'ㅇ' to "!",
        'ㄹ' to "~",
        'ㅎ' to ":",
        'ㅓ' to "^ㅕ",
        'ㅏ' to "(ㅑ",
        'ㅣ' to ")",

        'ㅋ' to "-",
        'ㅌ' to "_",
        'ㅊ' to "'",
        'ㅍ' to "\"",
        'ㅜ' to ".ㅠ",
        'ㅡ' to "?"
    )

    /**
     * An unrecognised specialKeyType leaves every key untouched. The English path passes isMono as
     * false, so without a number line LG strings are always reversed.
     */
    fun applyEnglishKeyboard(
        keyboard: KeyboardBase,
        specialKeyType: String,
        hasNumberLine: Boolean
    ) {
        when (specialKeyType) {
            "google" -> applyGoogle(
                keyboard,
                if (hasNumberLine) QWERTY_GOOGLE else QWERTY_GOOGLE_NO_NUMBER,
                hasNumberLine
            )
            "lg", "lg_3lines" -> applyLG(keyboard, QWERTY_LG, false, hasNumberLine)
        }
    }

    /**
     * The chosen table's string is copied onto the key unchanged.
     */
    fun applyGoogle(
        keyboard: KeyboardBase,
        subkey: Map<Char, String>,
        hasNumberLine: Boolean
    ) {
        keyboard.keys.forEach { key ->
            val base = key.label?.get(0) ?: return@forEach
            val hasSubkey = subkey.containsKey(base)
            // A key missing from the table keeps whatever popupCharacters it already had.
            if (hasSubkey) {
                key.popupCharacters = subkey[base]
            }
        }
    }

    fun applyKoreanKeyboard(
        keyboard: KeyboardBase,
        specialKeyType: String,
        isMono: Boolean,
        hasNumberLine: Boolean
    ) {
        // The "google" style picks one of four tables from the isMono and hasNumberLine flags,
        // while the LG styles choose only by isMono.
        when (specialKeyType) {
            "google" -> applyGoogle(
                keyboard, if (isMono) {
                    if (hasNumberLine) MONO_GOOGLE else MONO_GOOGLE_NO_NUMBER
                } else {
                    if (hasNumberLine) TWOSET_GOOGLE else TWOSET_GOOGLE_NO_NUMBER
                }, hasNumberLine
            )
            "lg", "lg_3lines" -> applyLG(
                keyboard,
                if (isMono) MONO_LG else TWOSET_LG,
                isMono,
                hasNumberLine
            )
        }
    }

    fun applyLG(
        keyboard: KeyboardBase,
        subkey: Map<Char, String>,
        isMono: Boolean,
        hasNumberLine: Boolean
    ) {
        // \d : 숫자 제거 정규식.
        val regex = Regex("\\d")
        keyboard.keys.forEach { key ->
            val base = key.label?.get(0) ?: return@forEach
            val hasSubkey = subkey.containsKey(base)

            if (hasSubkey) {
                key.popupCharacters =
                    when {
                        // 숫자줄이 있으면 서브키에서 숫자를 제거한다.
                        hasNumberLine -> subkey[base]?.replace(regex, "")

                        // 단모음 배열에서 윗줄이 아닌 키는 서브키를 그대로 출력한다.
                        isMono && !isTopRowMono(base) -> subkey[base]

                        // 그 외에는 서브키를 거꾸로 출력한다.
                        else -> subkey[base]?.reversed()
                    }
            }
        }
    }

    // 단모음 배열의 윗줄 키인지 확인한다.
    fun isTopRowMono(key: Char) = "ㅂㅈㄷㄱㅅㅗㅐㅔ".contains(key)

}
