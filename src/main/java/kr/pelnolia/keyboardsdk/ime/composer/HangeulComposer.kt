/*
 * Shared base for Korean composers that build one syllable at a time in composingHangeul and
 * mirror it into the ComposerInterface's composingText. The level field records which parts are
 * set, and compose() derives the displayed text from it through Hangeul.compose. Subclasses update
 * the state and then call compose(cif) to refresh the text. Committing appends the composing text
 * before resetting the state, while clearing drops the text without appending, and starting or
 * finishing an input session wipes both.
 */
package kr.pelnolia.keyboardsdk.ime.composer

import kr.pelnolia.keyboardsdk.ime.composer.hangeul.Hangeul

/**
 * 한글 조합기
 */
abstract class HangeulComposer(
    val composingHangeul: ComposingHangeul = ComposingHangeul()
) : Composer {

    open class ComposingHangeul {
        var level: Int = LEVEL_NOT_COMPOSING  // 0: 조합중이 아님, 1: 초성, 2: 중성, 3: 종성, 4: 모음 단독
        var choseong: Char? = null
        var jungseong: Char? = null
        var jongseong: Char? = null

        companion object {
            const val LEVEL_NOT_COMPOSING = 0
            const val LEVEL_CHOSEONG = 1
            const val LEVEL_JUNGSEONG = 2
            const val LEVEL_JONGSEONG = 3
            const val LEVEL_VOWEL_ALONE = 4
        }

        fun clear() {
            level = LEVEL_NOT_COMPOSING
            choseong = null
            jungseong = null
            jongseong = null
        }

        /**
         * Each level requires the fields it reads to be set, or the !! throws; e.g.
         * LEVEL_JONGSEONG needs all three parts, while LEVEL_VOWEL_ALONE reads only jungseong. Any
         * other level returns null, which ends composition once assigned to composingText.
         */
        open fun compose(): String? {
            return when (level) {
                LEVEL_CHOSEONG -> {
                    choseong!!.toString()
                }

                LEVEL_JUNGSEONG -> {
                    Hangeul.compose(choseong!!, jungseong!!).toString()
                }

                LEVEL_JONGSEONG -> {
                    Hangeul.compose(choseong!!, jungseong!!, jongseong!!).toString()
                }

                LEVEL_VOWEL_ALONE -> {
                    jungseong!!.toString()
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * Only choseong is set here; jungseong and jongseong keep any earlier values, which compose()
     * ignores at LEVEL_CHOSEONG.
     */
    open fun startComposing(cif: ComposerInterface, choseong: Char) {
        composingHangeul.choseong = choseong
        composingHangeul.level = ComposingHangeul.LEVEL_CHOSEONG
        cif.composingText = choseong.toString()
    }

    open fun startComposingVowel(cif: ComposerInterface, jungseong: Char) {
        composingHangeul.choseong = null
        composingHangeul.jungseong = jungseong
        composingHangeul.jongseong = null
        composingHangeul.level = ComposingHangeul.LEVEL_VOWEL_ALONE
        cif.composingText = jungseong.toString()
    }

    open fun compose(cif: ComposerInterface) {
        val compose = composingHangeul.compose()
        cif.composingText = compose
    }

    open fun clearComposing(cif: ComposerInterface) {
        cif.composingText = null
        composingHangeul.level = ComposingHangeul.LEVEL_NOT_COMPOSING
        composingHangeul.choseong = null
        composingHangeul.jungseong = null
        composingHangeul.jongseong = null
    }

    /**
     * Unlike clearComposing, the pending text is appended to the editor before the syllable state
     * is reset.
     */
    open fun commitComposing(cif: ComposerInterface) {
        cif.commitComposing()
        composingHangeul.level = ComposingHangeul.LEVEL_NOT_COMPOSING
        composingHangeul.choseong = null
        composingHangeul.jungseong = null
        composingHangeul.jongseong = null
    }

    override fun onFinishInput(cif: ComposerInterface) {
        composingHangeul.clear()
        cif.stopComposing()
    }

    override fun onStartInput(cif: ComposerInterface) {
        composingHangeul.clear()
        cif.stopComposing()
    }

}
