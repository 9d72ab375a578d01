/*
 * Composes Korean syllables from single jamo keys, turning a consonant or vowel into its doubled
 * form when the same key is pressed again before the interval timer elapses. The three jamo fields
 * and composingLevel hold the syllable in progress. onKeyInput sends jamo to onKeyInputKoreanJamo,
 * which picks a branch from the jamo kind and the level, shows the syllable through
 * cif.composingText and sends finished text out through cif.append or commitComposing. A non-jamo
 * key commits the syllable before its own text is appended. onKeyDelete undoes one step at a time,
 * and commitComposing or clearComposing return every field to the not-composing state.
 */
package kr.pelnolia.keyboardsdk.ime.composer

import kr.pelnolia.keyboardsdk.ime.composer.hangeul.Hangeul
import kr.pelnolia.keyboardsdk.ime.composer.hangeul.isHangeulConsonant
import kr.pelnolia.keyboardsdk.ime.composer.hangeul.isHangeulJamo
import kr.pelnolia.keyboardsdk.util.IntervalTimer

class MonophthongComposer(timeout: Long) : Composer {
    override val id: String get() = "Monophthong_0.1"
    override val supportingLanguages: Array<String> get() = arrayOf("ko", "en")
    /**
     * Captured on every jamo key; isElapsed then decides whether a repeated key counts as a double
     * press or as a new jamo.
     */
    val intervalTimer = IntervalTimer(timeout)

    /**
     * Initial consonant, vowel and final consonant of the syllable being composed; each is null
     * while its slot is empty.
     */
    var choseong: Char? = null
    var jungseong: Char? = null
    var jongseong: Char? = null

    /**
     * One of the LEVEL constants; it tells which jamo fields are filled and which branch the next
     * key takes.
     */
    var composingLevel: Int = LEVEL_NOT_COMPOSING

    companion object {
        const val LEVEL_NOT_COMPOSING = 0
        const val LEVEL_CHOSEONG = 1
        const val LEVEL_JUNGSEONG = 2
        const val LEVEL_JONGSEONG = 3
        /**
         * A vowel being composed without an initial consonant, so only jungseong is set.
         */
        const val LEVEL_VOWEL_ALONE = 4
    }

    /**
     * Changes the double-press window for every later isElapsed check.
     */
    fun setDoubleInputInterval(interval: Long) {
        intervalTimer.interval = interval
    }

    override fun onStartInput(cif: ComposerInterface) {
        choseong = null
        jungseong = null
        jongseong = null
        composingLevel = LEVEL_NOT_COMPOSING

        cif.stopComposing()
    }

    /**
     * Leaves jungseong and jongseong as they are, so it is only called from the empty state or
     * right after commitComposing.
     */
    fun startComposing(cif: ComposerInterface, char: Char) {
        choseong = char
        cif.composingText = char.toString()
        composingLevel = LEVEL_CHOSEONG
    }

    /**
     * Commits through cif first, then resets every field, so no jamo state outlives the committed
     * text.
     */
    fun commitComposing(cif: ComposerInterface) {
        cif.commitComposing()
        composingLevel = LEVEL_NOT_COMPOSING
        choseong = null
        jungseong = null
        jongseong = null
    }

    /**
     * Unlike commitComposing, this drops the preview text instead of committing it.
     */
    fun clearComposing(cif: ComposerInterface) {
        cif.composingText = null
        composingLevel = LEVEL_NOT_COMPOSING
        choseong = null
        jungseong = null
        jongseong = null
    }

    override fun onFinishInput(cif: ComposerInterface) {
        commitComposing(cif)
        choseong = null
        jungseong = null
        jongseong = null
        composingLevel = LEVEL_NOT_COMPOSING
    }

    override fun onKeyInput(cif: ComposerInterface, codePoint: Int) {
        // Only the first UTF-16 unit is checked for jamo, while the else branch appends the whole
        // code point.
        val char = Character.toChars(codePoint)[0]

        if (char.isHangeulJamo()) {
            onKeyInputKoreanJamo(cif, char)
        } else {
            commitComposing(cif)
            cif.append(String(Character.toChars(codePoint)))
        }
    }

    private fun onKeyInputKoreanJamo(cif: ComposerInterface, char: Char) {
        // Called on every jamo key before any branch reads isElapsed.
        intervalTimer.capture()

        when {
            char.isHangeulConsonant() -> when (composingLevel) {
                LEVEL_NOT_COMPOSING -> startComposing(cif, char)
                LEVEL_CHOSEONG -> {
                    // A quick second press of the same consonant that has a double form doubles
                    // the lone choseong; a different consonant or a late repeat commits it and
                    // starts over.
                    if(choseong != char || !Hangeul.hasDoubleChoseong(char) || intervalTimer.isElapsed()) {
                        // cho -> cho , cho -> stop
                        commitComposing(cif)
                        startComposing(cif, char)
                    }else{
                        choseong = Hangeul.getDoubleChoseong(char)
                        cif.composingText = choseong.toString()
                    }
                }
                LEVEL_JUNGSEONG -> {
                    // Consonants in this set cannot end a syllable, so the consonant-vowel
                    // syllable is committed and the consonant starts the next one.
                    if (Hangeul.isDoubleConsonantNonJongseong(char)) {
                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!).toString()
                        commitComposing(cif)
                        startComposing(cif, char)
                    } else {
                        jongseong = char
                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!, jongseong!!).toString()
                        composingLevel = LEVEL_JONGSEONG
                    }
                }
                LEVEL_JONGSEONG -> {
                    // A zero char means the two consonants form no compound jongseong.
                    val doubleJongSeong = Hangeul.composeDoubleJongseong(jongseong!!, char)
                    // A quick repeat of a consonant whose doubled form is a valid jongseong
                    // doubles it in place.
                    if ((jongseong == char && Hangeul.isDoubleJongseong(char)) && !intervalTimer.isElapsed()) {
                        jongseong = Hangeul.composeDoubleJongseong(jongseong!!, char)
                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!, jongseong!!).toString()
                    } else if (doubleJongSeong != 0.toChar() && (jongseong != char)) {
                        jongseong = doubleJongSeong
                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!, jongseong!!).toString()
                    } else if ((jongseong != char) || intervalTimer.isElapsed() || Hangeul.getDoubleChoseong(char) == 0.toChar()) {
                        val decomposed2 = Hangeul.decomposeDoubleJongseong(jongseong!!)
                        // A jongseong that decomposes to null, or a doubled one whose parts equal
                        // the pressed key, cannot be split.
                        if (decomposed2 == null || (decomposed2[0] == decomposed2[1] && decomposed2[1] == char)) {
                            // not a splittable double jongseong: commit and start a new syllable
                            commitComposing(cif)
                            startComposing(cif, char)
                        } else if (decomposed2[1] == char && Hangeul.hasDoubleChoseong(char) && !intervalTimer.isElapsed()) {
                            // 복자음 -> 종성+다음글자초성 (ㄳ -> ㄱ,ㅅ)
                            jongseong = decomposed2[0]
                            cif.composingText = Hangeul.compose(choseong!!, jungseong!!, jongseong!!).toString()

                            // The shortened syllable is committed and the doubled form of the
                            // pressed consonant opens the next syllable.
                            commitComposing(cif)
                            startComposing(cif, Hangeul.getDoubleChoseong(char))
                        } else {
                            // 단자음 -> 아닌자음
                            commitComposing(cif)
                            startComposing(cif, char)
                        }
                    } else {
                        // same consonant repeated within the interval: it becomes the next syllable's double choseong
                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!).toString()
                        commitComposing(cif)
                        startComposing(cif, Hangeul.getDoubleChoseong(char))
                    }
                }
            }
            else -> when (composingLevel) {
                LEVEL_NOT_COMPOSING -> {
                    jungseong = char
                    composingLevel = LEVEL_VOWEL_ALONE
                    cif.composingText = jungseong.toString()
                }
                LEVEL_CHOSEONG -> {
                    jungseong = char
                    composingLevel = LEVEL_JUNGSEONG
                    cif.composingText = Hangeul.compose(choseong!!, char).toString()
                }
                LEVEL_JUNGSEONG -> {
                    // A quick repeat of the same vowel forms a double vowel; a different vowel
                    // that makes a valid pair combines no matter the timer.
                    if (jungseong == char && Hangeul.isValidDoubleVowel(jungseong!!, char) && !intervalTimer.isElapsed()) {
                        jungseong = Hangeul.composeDoubleVowel(jungseong!!, char)

                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!).toString()
                    } else if (jungseong != char && Hangeul.isValidDoubleVowel(jungseong!!, char)) {
                        jungseong = Hangeul.composeDoubleVowel(jungseong!!, char)

                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!).toString()
                    } else {
                        // commitComposing also clears choseong, so the new vowel stands alone.
                        commitComposing(cif)

                        jungseong = char
                        composingLevel = LEVEL_VOWEL_ALONE

                        cif.composingText = jungseong.toString()
                    }
                }
                LEVEL_JONGSEONG -> {
                    // Decompose double jongseong
                    val decomposed2 = Hangeul.decomposeDoubleJongseong(jongseong!!)
                    // A compound jongseong is split, keeping its first part, when its parts differ
                    // or when a doubled one was typed past the interval; otherwise the whole
                    // jongseong becomes the next choseong.
                    if (decomposed2 != null && (decomposed2[1] != decomposed2[0] || intervalTimer.isElapsed())) {
                        // first part stays as jongseong, second part becomes the next choseong
                        cif.append(Hangeul.compose(choseong!!, jungseong!!, decomposed2[0]).toString())
                        choseong = decomposed2[1]
                        jungseong = char
                        jongseong = null
                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!).toString()
                        composingLevel = LEVEL_JUNGSEONG
                    } else {
                        // the whole jongseong moves to the next syllable
                        cif.append(Hangeul.compose(choseong!!, jungseong!!).toString())
                        choseong = jongseong     // choseong is previous jongseong
                        jungseong = char
                        jongseong = null
                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!).toString()
                        composingLevel = LEVEL_JUNGSEONG
                    }
                }
                LEVEL_VOWEL_ALONE -> {
                    val doubleVowel = Hangeul.composeDoubleVowel(jungseong!!, char)
                    // Only a quick repeat of the same vowel doubles in place; the preview includes
                    // choseong when one is set.
                    if ((jungseong == char && doubleVowel != 0.toChar()) && // double vowel within the interval
                            !intervalTimer.isElapsed()) {
                        jungseong = doubleVowel
                        if (choseong != null) {
                            cif.composingText = Hangeul.compose(choseong!!, doubleVowel).toString()
                        } else {
                            cif.composingText = doubleVowel.toString()
                        }
                    } else {
                        println("doubleVowel: $doubleVowel ${doubleVowel.toInt()}")
                        // A pair of different vowels that combines is output as one vowel, and composing ends so
                        // the next vowel starts fresh.
                        if (doubleVowel != 0.toChar() && jungseong != char) {
                            cif.append(doubleVowel.toString())
                            clearComposing(cif)
                        }else{
                            // No combination applies, so the current vowel is emitted and the new
                            // one becomes the lone composing vowel.
                            cif.append(jungseong!!.toString())
                            jungseong = char
                            cif.composingText = char.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false at every composing level after undoing one step, and true only when cif
     * reports no composition.
     */
    override fun onKeyDelete(cif: ComposerInterface): Boolean {
        if (cif.isComposing()) {//조합중
            val deleteChar = when (composingLevel) {
                LEVEL_NOT_COMPOSING -> {
                    false
                }

                LEVEL_CHOSEONG -> {
                    composingLevel = LEVEL_NOT_COMPOSING
                    choseong = null
                    cif.composingText = null
                    false
                }

                LEVEL_JUNGSEONG -> {
                    // decompose a double vowel
                    val decomposed = jungseong?.let { Hangeul.decomposeDoubleVowel(it) }
                    if (decomposed != null && decomposed.size > 1) {
                        jungseong = decomposed[0]
                        cif.composingText = Hangeul.compose(choseong!!, jungseong!!).toString()
                    } else {
                        jungseong = null
                        composingLevel = LEVEL_CHOSEONG
                        cif.composingText = choseong!!.toString()
                    }
                    false
                }

                // The whole jongseong is dropped, even a compound or doubled one.
                LEVEL_JONGSEONG -> {
                    composingLevel = LEVEL_JUNGSEONG
                    jongseong = null
                    cif.composingText = Hangeul.compose(choseong!!, jungseong!!).toString()
                    false
                }

                LEVEL_VOWEL_ALONE -> {
                    composingLevel = LEVEL_NOT_COMPOSING
                    jungseong = null
                    cif.composingText = null
                    false
                }
                else -> {
                    false
                }
            }
            return deleteChar
        }
        return true
    }
}
