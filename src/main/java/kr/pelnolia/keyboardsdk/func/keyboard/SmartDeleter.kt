/*
 * Measures a run at the end of text by scanning backward to a whitespace boundary.
 */
package kr.pelnolia.keyboardsdk.func.keyboard

import kotlin.math.max

object SmartDeleter {
    const val NULL_CH = '\u0000'

    fun white(ch: Char): Boolean {
        return ch.isWhitespace()
    }

    /**
     * 텍스트 끝에서부터 공백 경계를 만날 때까지의 글자 수를 반환
     * (끝까지 경계가 없으면 최소 2)
     */
    fun findLengthFromLast(text: CharSequence): Int {
        var count = 0
        var lastChar: Char = NULL_CH

        var index: Int = text.length - 1
        if (index >= 0) {
            while (true) {
                val charAt = text[index--]
                // The scan stops at whitespace whose following character is not whitespace, so "ab
                // cd" gives 2. Trailing whitespace gives 0 at once, since NULL_CH is not
                // whitespace.
                if (white(charAt) && !white(lastChar)) return count
                ++count

                if (index < 0) break
                lastChar = charAt
            }
        }
        return max(2, count)
    }
}
