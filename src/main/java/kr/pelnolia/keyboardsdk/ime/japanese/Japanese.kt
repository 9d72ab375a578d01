/*
 * Holds the code points of Japanese punctuation marks as Int constants.
 */
package kr.pelnolia.keyboardsdk.ime.japanese

object Japanese {
    const val DASH = 12540 // ー

    const val COMMA = 12289 // 、
    const val FULL_STOP = 12290 // 。
}
