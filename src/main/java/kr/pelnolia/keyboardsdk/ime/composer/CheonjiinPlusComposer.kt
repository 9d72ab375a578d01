/*
 * Turns key codes into Hangeul text for a layout where some vowels are built from several strokes.
 * onKeyInput sorts each code into repeated punctuation, space, jamo or other text, and sends jamo
 * and IN_CHARACTER to onKeyInputKoreanJamo, which moves the shared composingHangeul state
 * (choseong, jungseong, jongseong and a level) from one level to the next. Besides the base
 * levels, LEVEL_IN and LEVEL_IN_DOUBLE mark a syllable whose vowel is still only IN_CHARACTER or
 * IN_DOUBLE_CHARACTER. A repeated consonant becomes a double consonant, and a repeated '.' or '?'
 * becomes ',' or '!', but only while intervalTimer.isElapsed() is false. lastInput carries the
 * previous code between calls; onStartInput resets it and onFinishInput commits pending text.
 */
package kr.pelnolia.keyboardsdk.ime.composer

import kr.pelnolia.keyboardsdk.ime.composer.hangeul.Hangeul
import kr.pelnolia.keyboardsdk.ime.composer.hangeul.isHangeulConsonant
import kr.pelnolia.keyboardsdk.ime.composer.hangeul.isHangeulJamo
import kr.pelnolia.keyboardsdk.util.IntervalTimer

/**
 * interval goes straight to intervalTimer. dispatchDotComma switches on both the punctuation
 * replacement and the rule that skips a space after punctuation. The ComposingCheonjiinHangeul
 * passed to the base class becomes composingHangeul, so its compose override renders every level,
 * including the two stroke levels.
 */
class CheonjiinPlusComposer(interval: Long, var dispatchDotComma: Boolean = true) : HangeulComposer(ComposingCheonjiinHangeul()) {
    companion object {
        /**
         * These values equal the constants in ComposingCheonjiinHangeul, so the characters
         * compared here match the characters its compose writes into the composing text.
         */
        val IN_CHARACTER = 12685.toChar()
        val IN_DOUBLE_CHARACTER = 4514.toChar()
    }

    override val id: String = "Cheonjiin_0.1"
    override val supportingLanguages: Array<String> = arrayOf("en", "ko")

    /**
     * Code of the previous key. It is 0 after onStartInput and -1 after a delete, and it is 0x2E
     * after code -21, so the repeat and space rules see that key as a dot.
     */
    var lastInput = 0
    /**
     * Rows read as (current jungseong, new stroke, result), and find stops at the first matching
     * row. Example: 'ㅣ' then IN_CHARACTER gives 'ㅏ'; another IN_CHARACTER matches the 'ㅏ' row and
     * gives 'ㅑ'.
     */
    val CHEONJIIN_VOWEL_COMBINATIONS = arrayOf(
        VowelCombi('ㅣ', IN_CHARACTER, 'ㅏ'), VowelCombi('ㅡ', IN_CHARACTER, 'ㅜ'),
        VowelCombi('ㅡ', 'ㅣ', 'ㅢ'),
        VowelCombi(IN_CHARACTER, 'ㅣ', 'ㅓ'), VowelCombi(IN_CHARACTER, 'ㅡ', 'ㅗ'),
        VowelCombi('ㅜ', IN_CHARACTER, 'ㅠ'), VowelCombi('ㅏ', IN_CHARACTER, 'ㅑ'),
        VowelCombi('ㅜ', 'ㅣ', 'ㅟ'), VowelCombi('ㅗ', 'ㅣ', 'ㅚ'),
        VowelCombi('ㅠ', 'ㅣ', 'ㅝ'), VowelCombi('ㅓ', 'ㅣ', 'ㅔ'),
        VowelCombi('ㅏ', 'ㅣ', 'ㅐ'), VowelCombi('ㅕ', 'ㅣ', 'ㅖ'),
        VowelCombi('ㅑ', 'ㅣ', 'ㅒ'),
        VowelCombi('ㅝ', 'ㅣ', 'ㅞ'), VowelCombi('ㅚ', IN_CHARACTER, 'ㅘ'),
        VowelCombi('ㅘ', 'ㅣ', 'ㅙ'), VowelCombi('ㅐ', IN_CHARACTER, 'ㅒ'),
        VowelCombi('ㅔ', IN_CHARACTER, 'ㅖ')
    )
    /**
     * Checked only from LEVEL_IN_DOUBLE, where jungseong is IN_DOUBLE_CHARACTER: 'ㅣ' yields 'ㅕ'
     * and 'ㅡ' yields 'ㅛ'.
     */
    val CHEONJIIN_DOUBLE_VOWEL_COMBINATIONS = arrayOf(
        VowelCombi(IN_DOUBLE_CHARACTER, 'ㅣ', 'ㅕ'), VowelCombi(IN_DOUBLE_CHARACTER, 'ㅡ', 'ㅛ')
    )
    /**
     * A key is the consonant pressed twice and its value is the double form. Example: 'ㅋ' pressed
     * twice before the timer elapses gives 'ㄲ'. Consonants missing from this map never double.
     */
    val DOUBLE_CONSONANT_COMBINATIONS = mapOf(
        'ㅋ' to 'ㄲ',
        'ㅌ' to 'ㄸ',
        'ㅍ' to 'ㅃ',
        'ㅎ' to 'ㅆ',
        'ㅊ' to 'ㅉ'
    )
    /**
     * onKeyInput captures this timer first for every key, so each isElapsed() check below runs
     * after that capture.
     */
    val intervalTimer = IntervalTimer(interval)

    /**
     * Branches first on what c is (consonant, IN_CHARACTER or another vowel) and then on the
     * current level. Each return@run ends the handling of this key at once, so the
     * commit-and-restart code after it is skipped.
     */
    private fun onKeyInputKoreanJamo(cif: ComposerInterface, c: Char) {
        composingHangeul.run {
            when {
                c.isHangeulConsonant() -> when (level) {
                    ComposingHangeul.LEVEL_NOT_COMPOSING -> startComposing(cif, c)
                    ComposingHangeul.LEVEL_CHOSEONG -> {
                        // Example: choseong 'ㅋ' plus another 'ㅋ' in time becomes 'ㄲ' in place. Any
                        // other consonant, or the same one once the timer has elapsed, commits the
                        // syllable and starts a new one.
                        if (choseong == c && DOUBLE_CONSONANT_COMBINATIONS.containsKey(c) && !intervalTimer.isElapsed()) {
                            choseong = DOUBLE_CONSONANT_COMBINATIONS[c]
                            compose(cif)
                            return@run
                        }
                        commitComposing(cif)
                        startComposing(cif, c)
                    }
                    ComposingHangeul.LEVEL_JUNGSEONG -> {
                        // A consonant after a vowel always becomes jongseong first. If
                        // Hangeul.isJongseong rejects it, ComposingCheonjiinHangeul.compose shows
                        // it beside the syllable instead.
                        jongseong = c
                        level = ComposingHangeul.LEVEL_JONGSEONG
                        compose(cif)
                    }
                    ComposingHangeul.LEVEL_JONGSEONG -> {
                        // For a two-part final, decomposedJongseong[1] is the part typed last. If
                        // c repeats that part in time and it has a double form, the first part
                        // stays as jongseong, the syllable is committed, and the double consonant
                        // opens the next syllable.
                        val decomposedJongseong = Hangeul.decomposeDoubleJongseong(jongseong!!)
                        if (decomposedJongseong != null) {
                            if (decomposedJongseong[1] == c && DOUBLE_CONSONANT_COMBINATIONS.containsKey(decomposedJongseong[1]) && !intervalTimer.isElapsed()) {
                                val doubleConsonant = DOUBLE_CONSONANT_COMBINATIONS[c]!!
                                jongseong = decomposedJongseong[0]
                                compose(cif)
                                commitComposing(cif)
                                startComposing(cif, doubleConsonant)
                                return@run
                            }
                            // Any other consonant after a two-part final is never merged further;
                            // the syllable is committed.
                            commitComposing(cif)
                            startComposing(cif, c)
                            return@run
                        }

                        // A single final repeated in time is swapped for its double form in place,
                        // as in the choseong case.
                        if (jongseong == c && DOUBLE_CONSONANT_COMBINATIONS.containsKey(c) && !intervalTimer.isElapsed()) {
                            jongseong = DOUBLE_CONSONANT_COMBINATIONS[c]!!
                            compose(cif)
                            return@run
                        }
                        // The same consonant with no double form, or after the timer has elapsed,
                        // starts a new syllable instead of being paired with itself.
                        if (jongseong == c) {
                            commitComposing(cif)
                            startComposing(cif, c)
                            return@run
                        }
                        val composedJongseong = Hangeul.composeDoubleJongseong(jongseong!!, c)
                        // composeDoubleJongseong signals that no pair exists with char 0, so here
                        // the syllable is committed and c starts anew.
                        if (composedJongseong != 0.toChar()) {
                            jongseong = composedJongseong
                            compose(cif)
                        } else {
                            commitComposing(cif)
                            startComposing(cif, c)
                        }
                    }
                    ComposingHangeul.LEVEL_VOWEL_ALONE -> {
                        commitComposing(cif)
                        startComposing(cif, c)
                    }
                    // A consonant arriving while only a stroke is pending drops the stroke. With a
                    // choseong, the bare consonant is committed; without one, the composing text
                    // is cleared. Then c starts fresh.
                    ComposingCheonjiinHangeul.LEVEL_IN, ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE -> {
                        if (choseong != null) {
                            jungseong = null
                            level = ComposingHangeul.LEVEL_CHOSEONG
                            compose(cif)
                            commitComposing(cif)
                            startComposing(cif, c)
                        } else {
                            clearComposing(cif)
                            startComposing(cif, c)
                        }
                    }
                }
                c == IN_CHARACTER -> when (level) {
                    // A stroke with nothing pending, or after a lone choseong, enters LEVEL_IN and
                    // keeps any choseong.
                    ComposingHangeul.LEVEL_NOT_COMPOSING -> {
                        jungseong = IN_CHARACTER
                        level = ComposingCheonjiinHangeul.LEVEL_IN
                        compose(cif)
                    }
                    ComposingHangeul.LEVEL_CHOSEONG -> {
                        jungseong = IN_CHARACTER
                        level = ComposingCheonjiinHangeul.LEVEL_IN
                        compose(cif)
                    }
                    ComposingHangeul.LEVEL_JUNGSEONG -> {
                        // Tries to merge the stroke into the current vowel, e.g. 'ㅏ' becomes 'ㅑ'.
                        // If no row matches, the syllable is committed and the stroke waits alone.
                        val composed = composeVowel(jungseong!!, c)
                        if (composed != null) {
                            jungseong = composed
                            compose(cif)
                        } else {
                            commitComposing(cif)
                            jungseong = IN_CHARACTER
                            level = ComposingCheonjiinHangeul.LEVEL_IN
                            compose(cif)
                        }
                    }
                    ComposingHangeul.LEVEL_JONGSEONG -> {
                        // The final consonant moves to the next syllable. For a two-part final
                        // with different parts, the first part stays behind and the second becomes
                        // choseong. Otherwise the whole jongseong moves. The finished syllable is
                        // appended directly, not committed.
                        val decomposedJongseong = Hangeul.decomposeDoubleJongseong(jongseong!!)
                        if (decomposedJongseong != null && decomposedJongseong[0] != decomposedJongseong[1]) {
                            cif.append("" + Hangeul.compose(choseong!!, jungseong!!, decomposedJongseong[0]))
                            choseong = decomposedJongseong[1]
                            jungseong = IN_CHARACTER
                            jongseong = null
                            level = ComposingCheonjiinHangeul.LEVEL_IN
                            compose(cif)
                        } else {
                            cif.append("" + Hangeul.compose(choseong!!, jungseong!!))
                            choseong = jongseong!!
                            jungseong = IN_CHARACTER
                            jongseong = null
                            level = ComposingCheonjiinHangeul.LEVEL_IN
                            compose(cif)
                        }
                    }
                    ComposingHangeul.LEVEL_VOWEL_ALONE -> {
                        val composed = composeVowel(jungseong!!, c)
                        if (composed != null) {
                            jungseong = composed
                            compose(cif)
                        } else {
                            commitComposing(cif)
                            jungseong = IN_CHARACTER
                            level = ComposingCheonjiinHangeul.LEVEL_IN
                            compose(cif)
                        }
                    }
                    // Each further IN_CHARACTER press toggles between LEVEL_IN and
                    // LEVEL_IN_DOUBLE.
                    ComposingCheonjiinHangeul.LEVEL_IN -> {
                        jungseong = IN_DOUBLE_CHARACTER
                        level = ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE
                        compose(cif)
                    }
                    ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE -> {
                        jungseong = IN_CHARACTER
                        level = ComposingCheonjiinHangeul.LEVEL_IN
                        compose(cif)
                    }
                }

                else ->  when (level) {
                    ComposingHangeul.LEVEL_NOT_COMPOSING -> {
                        // With nothing pending, the vowel is written straight into composingText
                        // instead of going through compose.
                        jungseong = c
                        level = ComposingHangeul.LEVEL_VOWEL_ALONE
                        cif.composingText = jungseong.toString()
                    }
                    ComposingHangeul.LEVEL_CHOSEONG -> {
                        jungseong = c
                        level = ComposingHangeul.LEVEL_JUNGSEONG
                        compose(cif)
                    }
                    ComposingHangeul.LEVEL_JUNGSEONG -> {
                        // A vowel that does not combine commits the syllable and becomes a
                        // vowel-only syllable with choseong cleared.
                        val composed = composeVowel(jungseong!!, c)
                        if (composed != null) {
                            jungseong = composed
                            compose(cif)
                        } else {
                            commitComposing(cif)
                            choseong = null
                            jungseong = c
                            level = ComposingHangeul.LEVEL_VOWEL_ALONE
                            compose(cif)
                        }
                    }
                    ComposingHangeul.LEVEL_JONGSEONG -> {
                        // Same split of the final as in the stroke case, but the new syllable
                        // takes c as its jungseong and goes to LEVEL_JUNGSEONG.
                        val decomposedJongseong = Hangeul.decomposeDoubleJongseong(jongseong!!)
                        if (decomposedJongseong != null && decomposedJongseong[0] != decomposedJongseong[1]) {
                            cif.append("" + Hangeul.compose(choseong!!, jungseong!!, decomposedJongseong[0]))
                            choseong = decomposedJongseong[1]
                            jungseong = c
                            jongseong = null
                            level = ComposingHangeul.LEVEL_JUNGSEONG
                            compose(cif)
                        } else {
                            cif.append("" + Hangeul.compose(choseong!!, jungseong!!))
                            choseong = jongseong!!
                            jungseong = c
                            jongseong = null
                            level = ComposingHangeul.LEVEL_JUNGSEONG
                            compose(cif)
                        }
                    }
                    ComposingHangeul.LEVEL_VOWEL_ALONE -> {
                        val composed = composeVowel(jungseong!!, c)
                        if (composed != null) {
                            jungseong = composed
                            compose(cif)
                        } else {
                            // A vowel that does not combine appends the old vowel as finished text
                            // and keeps c as the composing vowel.
                            cif.append("" + jungseong!!)
                            jungseong = c
                            compose(cif)
                        }
                    }
                    ComposingCheonjiinHangeul.LEVEL_IN -> {
                        // Resolves the pending stroke with a vowel, e.g. IN_CHARACTER then 'ㅣ'
                        // gives 'ㅓ'. A match goes to LEVEL_JUNGSEONG if there is a choseong and to
                        // LEVEL_VOWEL_ALONE if not. With no match, the stroke is dropped.
                        val composed = composeVowel(jungseong!!, c)
                        println("composeVowel: $composed")
                        if (composed == null) {
                            jungseong = null
                            if (choseong != null) {
                                level = ComposingHangeul.LEVEL_CHOSEONG
                                compose(cif)
                            } else {
                                startComposingVowel(cif, c)
                            }
                        } else {
                            jungseong = composed
                            if (choseong != null) {
                                level = ComposingHangeul.LEVEL_JUNGSEONG
                            } else {
                                level = ComposingHangeul.LEVEL_VOWEL_ALONE
                            }
                            compose(cif)
                        }
                    }
                    ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE -> {
                        // Uses only the double-stroke table, so just 'ㅣ' and 'ㅡ' resolve
                        // IN_DOUBLE_CHARACTER.
                        val composed = composeDoubleVowel(jungseong!!, c)
                        println("composeVowel: $composed")
                        if (composed == null) {
                            jungseong = null
                            if (choseong != null) {
                                level = ComposingHangeul.LEVEL_CHOSEONG
                                compose(cif)
                            }
                            startComposingVowel(cif, c)
                        } else {
                            jungseong = composed
                            if (choseong != null) {
                                level = ComposingHangeul.LEVEL_JUNGSEONG
                                compose(cif)
                            } else {
                                level = ComposingHangeul.LEVEL_VOWEL_ALONE
                            }
                            compose(cif)
                        }
                    }
                }
            }
        }
    }

    /**
     * After the base setup, a stroke character needs one of the stroke levels so that later keys
     * and compose treat it as pending. Other vowels keep the level the base class set.
     */
    override fun startComposingVowel(cif: ComposerInterface, c: Char) {
        super.startComposingVowel(cif, c)
        if (c == IN_CHARACTER) {
            composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN
        } else if (c == IN_DOUBLE_CHARACTER) {
            composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE
        }
    }

    /**
     * Returns null when no row matches; callers test for null to decide between merging and
     * committing or dropping.
     */
    fun composeDoubleVowel(first: Char, second: Char): Char? {
        return CHEONJIIN_DOUBLE_VOWEL_COMBINATIONS.find { it.first == first && it.second == second }?.result
    }

    fun composeVowel(first: Char, second: Char): Char? {
        return CHEONJIIN_VOWEL_COMBINATIONS.find { it.first == first && it.second == second }?.result
    }

    override fun onKeyInput(cif: ComposerInterface, code: Int) {
        // Captured before any check, so isElapsed() here and in onKeyInputKoreanJamo measures
        // against this key's capture.
        intervalTimer.capture()
        // key code -21 enters a dot
        val c = if (code == -21) '.' else Character.toChars(code)[0]
        // Example: '.' then '.' in time deletes the first dot and appends ','. lastInput then
        // holds ',', so a third '.' does not match and is appended after it. '?' twice works the
        // same way and gives '!'.
        if (dispatchDotComma && c == '.' && lastInput == 0x2E /* . */&& !intervalTimer.isElapsed()) {
            cif.delete(1, 0)
            cif.append(",")
            lastInput = 0x2C /* , */
        } else if (dispatchDotComma && c == '?' && lastInput == 0x3F /* ? */&& !intervalTimer.isElapsed()) {
            cif.delete(1, 0)
            cif.append("!")
            lastInput = 0x21 /* ! */
        } else if (c == ' ') {
            // A space commits any composition. The space itself is added only if the level was not
            // LEVEL_CHOSEONG, so a space after a lone consonant only commits it.
            if (cif.isComposing()) {
                val chg = composingHangeul.level != ComposingHangeul.LEVEL_CHOSEONG
                commitComposing(cif)
                if (chg) {
                    cif.append(" ")
                }
            } else if (!dispatchDotComma || !".,?!".contains(lastInput.toChar())) {
                cif.append(" ")
            }
            lastInput = code
        } else if (c.isHangeulJamo() || c == IN_CHARACTER) {
            onKeyInputKoreanJamo(cif, c)
            lastInput = code
        } else {
            // Any other key ends the composition before its text is appended.
            commitComposing(cif)
            cif.append(if (code == -21) "" + c else String(Character.toChars(code)))
            lastInput = if (code == -21) 0x2E /* . */ else code
        }
    }

    /**
     * Setting lastInput to -1 stops the next key from counting as a repeat. Returns false when the
     * deletion was taken by the composition, and true when nothing was composing, leaving that
     * deletion to the caller.
     */
    override fun onKeyDelete(cif: ComposerInterface): Boolean {
        lastInput = -1
        if (cif.isComposing()) {
            composingHangeul.run {
                when (level) {
                    // Each level steps back by one part: LEVEL_JONGSEONG to LEVEL_JUNGSEONG to
                    // LEVEL_CHOSEONG, and a lone choseong is cleared.
                    ComposingHangeul.LEVEL_CHOSEONG -> clearComposing(cif)
                    ComposingHangeul.LEVEL_JUNGSEONG -> {
                        level = ComposingHangeul.LEVEL_CHOSEONG
                        jungseong = null
                        compose(cif)
                    }
                    ComposingHangeul.LEVEL_JONGSEONG -> {
                        level = ComposingHangeul.LEVEL_JUNGSEONG
                        jongseong = null
                        compose(cif)
                    }
                    ComposingHangeul.LEVEL_VOWEL_ALONE -> {
                        level = ComposingHangeul.LEVEL_NOT_COMPOSING
                        jungseong = null
                        compose(cif)
                    }
                    // Both stroke levels drop the whole stroke in one step, back to the choseong
                    // if there is one or to nothing.
                    ComposingCheonjiinHangeul.LEVEL_IN -> {
                        jungseong = null
                        if (choseong != null) {
                            level = ComposingHangeul.LEVEL_CHOSEONG
                            compose(cif)
                        } else {
                            clearComposing(cif)
                        }
                    }
                    ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE -> {
                        jungseong = null
                        if (choseong != null) {
                            level = ComposingHangeul.LEVEL_CHOSEONG
                            compose(cif)
                        } else {
                            clearComposing(cif)
                        }
                    }
                }
            }
            return false
        } else {
            return true
        }
    }

    override fun onStartInput(cif: ComposerInterface) {
        // Clears the previous key so punctuation and space rules do not carry over into a new
        // input session.
        lastInput = 0
    }

    override fun onFinishInput(cif: ComposerInterface) {
        // Pending text is committed, not discarded, when input finishes.
        commitComposing(cif)
    }

    data class VowelCombi(val first: Char, val second: Char, val result: Char)

    /**
     * Level codes above 100 belong to this class, and compose uses level < 100 to hand the base
     * levels to the superclass.
     */
    class ComposingCheonjiinHangeul : ComposingHangeul() {
        companion object {
            const val LEVEL_IN = 101
            const val LEVEL_IN_DOUBLE = 102
            const val IN_CHARACTER = 12685.toChar()
            const val IN_DOUBLE_CHARACTER = 4514.toChar()
        }

        override fun compose(): String? {
            // A jongseong that Hangeul.isJongseong rejects is written after the syllable as a
            // separate character instead of being merged into it.
            if (level == LEVEL_JONGSEONG && !Hangeul.isJongseong(jongseong!!)) {
                return "" + Hangeul.compose(choseong!!, jungseong!!) + jongseong!!
            } else if (level < 100) {
                return super.compose()
            } else {
                // Stroke levels render as the choseong followed by the stroke character, or as the
                // stroke character alone.
                return if (choseong != null) {
                    choseong.toString() + if (level == LEVEL_IN_DOUBLE) IN_DOUBLE_CHARACTER else IN_CHARACTER
                } else {
                    (if (level == LEVEL_IN_DOUBLE)
                        IN_DOUBLE_CHARACTER
                    else
                        IN_CHARACTER).toString()
                }
            }
        }
    }
}
