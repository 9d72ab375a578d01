package kr.pelnolia.keyboardsdk.ime.japanese

/**
 * Conversions between the Japanese kana scripts.
 */
object JapaneseCharacter {
    private const val HIRAGANA_FIRST = '\u3041' // ぁ
    private const val HIRAGANA_LAST = '\u3096' // ゖ
    private const val KATAKANA_OFFSET = 0x60 // ぁ (U+3041) to ァ (U+30A1)

    /**
     * Each hiragana becomes its katakana ("ひらがな" gives "ヒラガナ"); anything else is kept.
     */
    fun hiraganaToKatakana(text: String): String {
        val sb = StringBuilder(text.length)
        for (c in text) {
            sb.append(if (c in HIRAGANA_FIRST..HIRAGANA_LAST) c + KATAKANA_OFFSET else c)
        }
        return sb.toString()
    }
}
