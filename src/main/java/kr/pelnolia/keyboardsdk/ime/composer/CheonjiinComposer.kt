/*
 * Turns key presses from a Cheonjiin-style Korean keypad into composed Hangeul. Vowels are built
 * from the strokes ㆍ, ㅡ and ㅣ, and repeated consonant keys cycle through related consonants.
 * onKeyInput is the entry point: it captures the interval timer, runs the dot-key punctuation
 * cycle and space handling, routes jamo to onKeyInputKoreanJamo, and commits before appending
 * anything else. onKeyInputKoreanJamo is a state machine over composingHangeul.level that mutates
 * the shared choseong, jungseong and jongseong fields and then calls compose(cif) or
 * commitComposing(cif), with ComposingCheonjiinHangeul.compose rendering the extra levels.
 * onKeyDelete walks the same levels backwards, and the companion tables hold the vowel
 * combinations and consonant cycles.
 */
package kr.pelnolia.keyboardsdk.ime.composer

import kr.pelnolia.keyboardsdk.ime.composer.hangeul.Hangeul
import kr.pelnolia.keyboardsdk.ime.composer.hangeul.isHangeulConsonant
import kr.pelnolia.keyboardsdk.ime.composer.hangeul.isHangeulJamo
import kr.pelnolia.keyboardsdk.util.IntervalTimer

/**
 * intervalMillis is handed to intervalTimer, whose isElapsed() decides whether a repeated key
 * cycles the previous choice or starts anew. dispatchDotComma turns the dot-key punctuation cycle
 * and the space-after-punctuation rule on or off. The composing state object is created here and
 * passed to HangeulComposer.
 */
class CheonjiinComposer(intervalMillis: Long, var dispatchDotComma: Boolean = true) :
    HangeulComposer(ComposingCheonjiinHangeul()) {

    override val id: String = "Cheonjiin_0.1"
    override val supportingLanguages: Array<String> = arrayOf("en", "ko")
    /**
     * Same object as composingHangeul, typed as the Cheonjiin subclass so the code can reach
     * jongseong2 and the extra levels; the cast holds because the constructor passes a
     * ComposingCheonjiinHangeul.
     */
    var composingCheonjiinHangeul = composingHangeul as ComposingCheonjiinHangeul
    /**
     * Captured on every onKeyInput; consonant cycling and the punctuation cycle only apply while
     * isElapsed() is false.
     */
    val intervalTimer = IntervalTimer(intervalMillis)
    /**
     * Code of the last key handled by onKeyInput. It is 0 after onStartInput and -1 after a
     * delete, neither of which matches a punctuation mark, so both break the punctuation cycle and
     * the space rule.
     */
    var lastInput: Int = 0

    /**
     * Applies one jamo to the composing syllable, branching first on the key kind (consonant, ㆍ,
     * other vowel) and then on the current level, and setting level to match the fields it fills
     * before rendering.
     */
    private fun onKeyInputKoreanJamo(cif: ComposerInterface, ch: Char) {
        // Debug trace written to standard output on every jamo key.
        println("천지인 onKeyInputKoreanJamo(${IN_CHARACTER.code}) : ch: $ch, level: ${composingHangeul.level}, ${composingHangeul.choseong} ${composingHangeul.jungseong} ${composingHangeul.jongseong}")
        if (ch.isHangeulConsonant()) {
            when (composingHangeul.level) {
                ComposingHangeul.LEVEL_NOT_COMPOSING -> {
                    // choseong (empty)
                    startComposing(cif, ch)
                }

                ComposingHangeul.LEVEL_VOWEL_ALONE -> {
                    // A lone vowel cannot take a leading consonant, so it is committed as is and
                    // the consonant begins a new syllable.
                    commitComposing(cif)
                    startComposing(cif, ch)
                }

                ComposingHangeul.LEVEL_CHOSEONG -> {
                    // choseong
                    val chosung = composingHangeul.choseong!!
                    // A repeated key within the interval must have the current initial in its
                    // group. Example: ㄱ then ㄱ quickly gives ㅋ, a third press gives ㄲ, and a
                    // fourth gives ㄱ again. A press after the interval, or a different key such as
                    // ㄴ, commits and starts over.
                    if (isConsonantSet(chosung, ch) && intervalTimer.isElapsed().not()) {
                        // Change
                        composingHangeul.choseong = getNextConsonant(composingHangeul.choseong!!, ch)
                        compose(cif)
                    } else {
                        commitComposing(cif)
                        startComposing(cif, ch)
                    }
                }

                ComposingHangeul.LEVEL_JUNGSEONG -> {
                    // choseong jungseong
                    composingHangeul.jongseong = ch
                    composingHangeul.level = ComposingHangeul.LEVEL_JONGSEONG
                    compose(cif)
                }

                ComposingHangeul.LEVEL_JONGSEONG -> {
                    // choseong jungseong jongseong
                    val cheonjiin = composingCheonjiinHangeul
                    // Same cycling as for the initial, applied to the final: 가 plus ㄱ gives 각, and
                    // ㄱ again within the interval gives 갘.
                    if (isConsonantSet(composingHangeul.jongseong!!, ch) && intervalTimer.isElapsed().not()) {
                        // Change
                        composingHangeul.jongseong =
                            getNextConsonant(composingHangeul.jongseong!!, ch)
                        compose(cif)
                    } else {
                        // Otherwise the consonant is held as a second final. compose() merges it
                        // into a double final when Hangeul.isValidDoubleJongseong accepts the
                        // pair, so 갈 plus ㅅ renders 갌; otherwise it shows the consonant after the
                        // syllable.
                        cheonjiin.jongseong2 = ch
                        cheonjiin.level = ComposingCheonjiinHangeul.LEVEL_JONGSEONG_DOUBLE
                        compose(cif)
                    }
                }

                ComposingCheonjiinHangeul.LEVEL_IN, ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE -> {
                    // A pending ㆍ cannot stand before a consonant. With an initial, the ㆍ is
                    // dropped and the initial alone is rendered and committed; without one, the
                    // lone ㆍ is cleared. Either way the new consonant starts the next syllable, so
                    // ㄱ, ㆍ, ㄴ commits ㄱ and starts ㄴ.
                    if (composingHangeul.choseong != null) {
                        composingHangeul.jungseong = null
                        composingHangeul.level = ComposingHangeul.LEVEL_CHOSEONG
                        compose(cif)
                        commitComposing(cif)
                        startComposing(cif, ch)
                    } else {
                        clearComposing(cif)
                        startComposing(cif, ch)
                    }
                }

                // The second final cycles like the others; any other consonant commits the
                // composing text and starts fresh.
                ComposingCheonjiinHangeul.LEVEL_JONGSEONG_DOUBLE -> {
                    val cheonjiin = composingCheonjiinHangeul

                    // 겹 종성 동일 호환자모 변경 로직
                    if (isConsonantSet(cheonjiin.jongseong2!!, ch) && intervalTimer.isElapsed().not()) {
                        // Change
                        cheonjiin.jongseong2 = getNextConsonant(cheonjiin.jongseong2!!, ch)
                        compose(cif)
                    } else {
                        commitComposing(cif)
                        startComposing(cif, ch)
                    }
                }
            }
        } else if (ch == ComposingCheonjiinHangeul.IN_CHARACTER) { // ㆍ
            when (composingHangeul.level) {
                // ㆍ after nothing or after an initial stays unresolved at LEVEL_IN, rendered as ㆍ
                // or as the initial followed by ㆍ, until the next stroke decides the vowel.
                ComposingHangeul.LEVEL_NOT_COMPOSING, ComposingHangeul.LEVEL_CHOSEONG -> {
                    composingHangeul.jungseong = ComposingCheonjiinHangeul.IN_CHARACTER
                    composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN
                    compose(cif)
                }

                // ㆍ extends the current vowel through CHEONJIIN_VOWEL_COMBINATIONS, so 기 plus ㆍ
                // gives 가 and 가 plus ㆍ gives 갸. With no entry, as for ㅗ plus ㆍ, the syllable is
                // committed and ㆍ is placed at LEVEL_IN.
                ComposingHangeul.LEVEL_JUNGSEONG/*CHOSEONG, JUNGSEONG(ㅣ, ㅡ)*/ -> {
                    // 쌍점 조합 시작
                    val composedVowel =
                        composeVowel(composingHangeul.jungseong!!, ch)

                    if (composedVowel == null) {
                        commitComposing(cif)
                        composingHangeul.jungseong = ComposingCheonjiinHangeul.IN_CHARACTER
                        composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN
                        compose(cif)
                    } else {
                        composingHangeul.jungseong = composedVowel
                        compose(cif)
                    }
                }

                // ㆍ after a final consonant means that consonant begins the next syllable. The
                // finished syllable is appended to cif, and composing restarts at LEVEL_IN with
                // the moved consonant as initial.
                ComposingHangeul.LEVEL_JONGSEONG -> {
                    // 종성을 다음 글자의 초성으로 넘긴다
                    val composeDoubleJongseong =
                        Hangeul.decomposeDoubleJongseong(composingHangeul.jongseong!!)

                    // Only a double final with two different halves is split, keeping the first: 닭
                    // plus ㆍ appends 달 and composes ㄱㆍ. A null result or identical halves fall to
                    // the else branch, which moves the whole final: 각 plus ㆍ appends 가 and
                    // composes ㄱㆍ.
                    if (composeDoubleJongseong != null && composeDoubleJongseong[0] != composeDoubleJongseong[1]) {
                        cif.append(
                            Hangeul.compose(
                                composingHangeul.choseong!!,
                                composingHangeul.jungseong!!,
                                composeDoubleJongseong[0]
                            ).toString()
                        )

                        composingHangeul.choseong = composeDoubleJongseong[1] // 종성2 초성화
                        composingHangeul.jungseong = ch
                        composingHangeul.jongseong = null
                        composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN
                        compose(cif)
                    } else {
                        cif.append(
                            Hangeul.compose(
                                composingHangeul.choseong!!,
                                composingHangeul.jungseong!!
                            ).toString()
                        )

                        composingHangeul.choseong = composingHangeul.jongseong!! // 종성 초성화
                        composingHangeul.jungseong = ch
                        composingHangeul.jongseong = null
                        composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN
                        compose(cif)
                    }
                }

                // Same rule as at LEVEL_JUNGSEONG without an initial: ㅣ plus ㆍ gives ㅏ.
                ComposingHangeul.LEVEL_VOWEL_ALONE -> {
                    // 쌍점 조합 시작
                    val composedVowel =
                        composeVowel(composingHangeul.jungseong!!, ch)

                    if (composedVowel == null) {
                        commitComposing(cif)
                        composingHangeul.jungseong = ComposingCheonjiinHangeul.IN_CHARACTER
                        composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN
                        compose(cif)
                    } else {
                        composingHangeul.jungseong = composedVowel
                        compose(cif)
                    }
                }

                // A second ㆍ becomes ᆢ and a third turns it back into ㆍ, so repeated presses
                // alternate.
                ComposingCheonjiinHangeul.LEVEL_IN -> {
                    composingHangeul.jungseong = ComposingCheonjiinHangeul.IN_DOUBLE_CHARACTER
                    composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE
                    compose(cif)
                }

                ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE -> {
                    composingHangeul.jungseong = ComposingCheonjiinHangeul.IN_CHARACTER
                    composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN
                    compose(cif)
                }

                // ㆍ after a held second final splits the two. jongseong2 is removed, the syllable
                // with its first final is rendered and committed, and jongseong2 becomes the
                // initial before ㆍ. Example: 각 holding ㄴ, then ㆍ, commits 각 and composes ㄴㆍ.
                ComposingCheonjiinHangeul.LEVEL_JONGSEONG_DOUBLE -> {
                    val cheonjiin = composingCheonjiinHangeul
                    val jongseong2 = cheonjiin.jongseong2!!
                    cheonjiin.level = ComposingHangeul.LEVEL_JONGSEONG
                    cheonjiin.jongseong2 = null
                    compose(cif)
                    commitComposing(cif)
                    cheonjiin.choseong = jongseong2 // 종성2 초성화
                    cheonjiin.jungseong = ch
                    cheonjiin.jongseong = null
                    cheonjiin.level = ComposingCheonjiinHangeul.LEVEL_IN
                    compose(cif)
                }
            }
        } else { // 모음
            when (composingHangeul.level) {
                // A vowel with nothing composing is set directly as composing text instead of
                // going through compose(cif).
                ComposingHangeul.LEVEL_NOT_COMPOSING -> {
                    composingHangeul.jungseong = ch
                    composingHangeul.level = ComposingHangeul.LEVEL_VOWEL_ALONE
                    cif.composingText = composingHangeul.jungseong.toString()
                }

                ComposingHangeul.LEVEL_CHOSEONG -> {
                    composingHangeul.jungseong = ch
                    composingHangeul.level = ComposingHangeul.LEVEL_JUNGSEONG
                    compose(cif)
                }

                // ㅡ plus ㅣ gives ㅢ, so 그 then ㅣ gives 긔. With no entry, the syllable is committed
                // and the new vowel stands alone with the initial cleared.
                ComposingHangeul.LEVEL_JUNGSEONG -> {
                    // 입력한 모음이 이중모음이 될 수 있는 경우 이중모음으로 조합해준다
                    val composedVowel =
                        composeVowel(composingHangeul.jungseong!!, ch)

                    if (composedVowel != null) {
                        composingHangeul.jungseong = composedVowel
                        compose(cif)
                    } else {
                        commitComposing(cif)
                        composingHangeul.choseong = null
                        composingHangeul.jungseong = ch
                        composingHangeul.level = ComposingHangeul.LEVEL_VOWEL_ALONE
                        compose(cif)
                    }
                }

                // A vowel after a final moves it to the next syllable as in the ㆍ case, but the
                // new level is LEVEL_JUNGSEONG because the vowel is complete. So 닭 plus ㅣ appends
                // 달 and composes 기, and 각 plus ㅣ appends 가 and composes 기.
                ComposingHangeul.LEVEL_JONGSEONG -> {
                    val composeDoubleJongseong =
                        Hangeul.decomposeDoubleJongseong(composingHangeul.jongseong!!)

                    // 겹받침이면 뒤 자음만 다음 글자의 초성으로 넘긴다
                    if (composeDoubleJongseong != null && composeDoubleJongseong[0] != composeDoubleJongseong[1]) {
                        cif.append(
                            Hangeul.compose(
                                composingHangeul.choseong!!,
                                composingHangeul.jungseong!!,
                                composeDoubleJongseong[0]
                            ).toString()
                        )
                        // 종성2 초성화
                        composingHangeul.choseong = composeDoubleJongseong[1]
                        composingHangeul.jungseong = ch
                        composingHangeul.jongseong = null
                        composingHangeul.level = ComposingHangeul.LEVEL_JUNGSEONG
                        compose(cif)
                    } else {
                        cif.append(
                            Hangeul.compose(
                                composingHangeul.choseong!!,
                                composingHangeul.jungseong!!
                            ).toString()
                        )
                        composingHangeul.choseong = composingHangeul.jongseong!! // 종성 초성화
                        composingHangeul.jungseong = ch
                        composingHangeul.jongseong = null
                        composingHangeul.level = ComposingHangeul.LEVEL_JUNGSEONG
                        compose(cif)
                    }
                }

                // Without an entry, the old vowel is appended to cif as its own character and the
                // new one takes its place: ㅣ then ㅡ appends ㅣ and composes ㅡ.
                ComposingHangeul.LEVEL_VOWEL_ALONE -> {
                    // 입력한 모음이 이중모음이 될 수 있는 경우 이중모음으로 조합해준다
                    val composedVowel =
                        composeVowel(composingHangeul.jungseong!!, ch)

                    if (composedVowel != null) {
                        composingHangeul.jungseong = composedVowel
                        compose(cif)
                    } else {
                        cif.append(composingHangeul.jungseong!!.toString())
                        composingHangeul.jungseong = ch
                        compose(cif)
                    }
                }

                // The pending ㆍ resolves with the next stroke: ㆍ then ㅣ gives ㅓ and ㆍ then ㅡ gives
                // ㅗ, so ㄱ, ㆍ, ㅣ yields 거. If the pair has no entry, the ㆍ is dropped. With an
                // initial the state falls back to LEVEL_CHOSEONG; otherwise startComposingVowel
                // begins a lone vowel with ch.
                ComposingCheonjiinHangeul.LEVEL_IN -> {
                    // 천지인 키보드 '아' 조합 규칙
                    val composedVowel = composeVowel(composingHangeul.jungseong!!, ch)

                    println("composeVowel: $composedVowel")
                    if (composedVowel == null) {
                        composingHangeul.jungseong = null
                        if (composingHangeul.choseong != null) {
                            composingHangeul.level = ComposingHangeul.LEVEL_CHOSEONG
                            compose(cif)
                        } else {
                            startComposingVowel(cif, ch)
                        }
                    } else {
                        composingHangeul.jungseong = composedVowel
                        if (composingHangeul.choseong != null) {
                            composingHangeul.level = ComposingHangeul.LEVEL_JUNGSEONG // 초성 모음까지 조합한것
                        } else {
                            composingHangeul.level = ComposingHangeul.LEVEL_VOWEL_ALONE // 모음까지
                        }
                        compose(cif)
                    }
                }

                // ᆢ resolves through CHEONJIIN_DOUBLE_VOWEL_COMBINATIONS: ᆢ then ㅣ gives ㅕ and ᆢ
                // then ㅡ gives ㅛ. Without a match the ᆢ is dropped, the initial is rendered if
                // there is one, and startComposingVowel then starts from ch.
                ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE -> {
                    // 천지인 키보드 '야' 조합 규칙
                    val composedVowel = composeDoubleVowel(composingHangeul.jungseong!!, ch)

                    println("composeVowel: $composedVowel")
                    if (composedVowel == null) {
                        composingHangeul.jungseong = null
                        if (composingHangeul.choseong != null) {
                            composingHangeul.level = ComposingHangeul.LEVEL_CHOSEONG
                            compose(cif)
                        }
                        startComposingVowel(cif, ch)
                    } else {
                        composingHangeul.jungseong = composedVowel
                        if (composingHangeul.choseong != null) {
                            composingHangeul.level = ComposingHangeul.LEVEL_JUNGSEONG // 초성 모음까지 조합한것
                            compose(cif)
                        } else {
                            composingHangeul.level = ComposingHangeul.LEVEL_VOWEL_ALONE // 모음까지
                        }
                        compose(cif)
                    }
                }

                // A vowel after a held second final splits the two as in the ㆍ case but ends at
                // LEVEL_JUNGSEONG: 각 holding ㄴ, then ㅣ, commits 각 and composes 니.
                ComposingCheonjiinHangeul.LEVEL_JONGSEONG_DOUBLE -> {
                    val cheonjiin = composingCheonjiinHangeul
                    val jongseong2 = cheonjiin.jongseong2!!
                    cheonjiin.jongseong2 = null
                    cheonjiin.level = ComposingHangeul.LEVEL_JONGSEONG
                    compose(cif)
                    commitComposing(cif)
                    cheonjiin.choseong = jongseong2 // 종성2 초성화
                    cheonjiin.jungseong = ch
                    cheonjiin.jongseong = null
                    cheonjiin.level = ComposingHangeul.LEVEL_JUNGSEONG
                    compose(cif)
                }
            }
        }
    }

    /**
     * Resets lastInput so a dot typed in a new field never continues an earlier punctuation cycle.
     */
    override fun onStartInput(cif: ComposerInterface) {
        lastInput = 0
    }

    /**
     * Commits any pending syllable when input ends.
     */
    override fun onFinishInput(cif: ComposerInterface) {
        commitComposing(cif)
    }

    /**
     * Entry point for each key code; the timer is captured before any isElapsed() check below.
     * With dispatchDotComma, a dot pressed again within the interval calls cif.delete(1, 0) and
     * appends the next mark in the cycle . , ? ! ., tracked through lastInput. A first dot falls
     * to the last branch and is appended like any other character.
     */
    override fun onKeyInput(cif: ComposerInterface, code: Int) {
        intervalTimer.capture()

        // Only the first UTF-16 unit is used for the checks below; a character that is not a
        // jamo is appended whole, so a supplementary code point keeps both surrogates.
        val composingChars = Character.toChars(code)
        val ch = composingChars[0]

        // Example: three quick dots end as ?, since the appended . turns into , and then into ?.
        if (dispatchDotComma && ch == '.' && lastInput == '.'.code && intervalTimer.isElapsed().not()){
            cif.delete(1, 0)
            cif.append(",")
            lastInput = ','.code
        } else if (dispatchDotComma && ch == '.' && lastInput == ','.code && intervalTimer.isElapsed().not()){
            cif.delete(1, 0)
            cif.append("?")
            lastInput = '?'.code
        } else if (dispatchDotComma && ch == '.' && lastInput == '?'.code && intervalTimer.isElapsed().not()) {
            cif.delete(1, 0)
            cif.append("!")
            lastInput = '!'.code
        } else if (dispatchDotComma && ch == '.' && lastInput == '!'.code && intervalTimer.isElapsed().not()) {
            cif.delete(1, 0)
            cif.append(".")
            lastInput = '.'.code
        } else if (ch == ' ') {
            // A space while composing only commits the syllable and inserts nothing. Right after a
            // punctuation mark with dispatchDotComma on, a space is swallowed; lastInput then
            // becomes the space, so a second space is inserted.
            if (cif.isComposing()) {
                commitComposing(cif)
            } else if (dispatchDotComma && SPECIAL_CHARACTERS.contains(lastInput.toChar())) {
                // Do nothing!
            } else {
                cif.append(" ")
            }
            lastInput = code
        } else if (ch.isHangeulJamo() || ch == IN_CHARACTER) {
            // Hangeul jamo and the ㆍ key go through the composition state machine.
            onKeyInputKoreanJamo(cif, ch)
            lastInput = code
        } else {
            // Any other character ends composition first, so the committed syllable comes before
            // it.
            commitComposing(cif)
            cif.append(String(composingChars))
            lastInput = code
        }
    }

    /**
     * When composing, undoes the last composition step and returns false so the host does not
     * delete text; otherwise returns true to allow default deletion. lastInput is set to -1 so a
     * following dot or space is not treated as part of a punctuation sequence.
     */
    override fun onKeyDelete(cif: ComposerInterface): Boolean {
        lastInput = -1
        if (cif.isComposing()) {
            when (composingHangeul.level) {
                // Backspace removes one layer at a time: 갌 to 갈, 갈 to 가, 가 to ㄱ, and ㄱ to nothing.
                ComposingCheonjiinHangeul.LEVEL_JONGSEONG_DOUBLE -> {
                    composingHangeul.level = ComposingHangeul.LEVEL_JONGSEONG
                    composingCheonjiinHangeul.jongseong2 = null
                    compose(cif)
                }

                ComposingHangeul.LEVEL_JONGSEONG -> {
                    composingHangeul.level = ComposingHangeul.LEVEL_JUNGSEONG
                    composingHangeul.jongseong = null
                    compose(cif)
                }

                ComposingHangeul.LEVEL_JUNGSEONG -> {
                    composingHangeul.level = ComposingHangeul.LEVEL_CHOSEONG
                    composingHangeul.jungseong = null
                    compose(cif)
                }

                // A pending ㆍ or ᆢ is removed whole, leaving the initial or clearing composition.
                ComposingCheonjiinHangeul.LEVEL_IN, ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE -> {
                    composingHangeul.jungseong = null
                    if (composingHangeul.choseong != null) {
                        composingHangeul.level = ComposingHangeul.LEVEL_CHOSEONG
                        compose(cif)
                    } else {
                        clearComposing(cif)
                    }
                }

                ComposingHangeul.LEVEL_CHOSEONG -> {
                    clearComposing(cif)
                }

                // A lone vowel is removed by dropping to LEVEL_NOT_COMPOSING and re-rendering.
                ComposingHangeul.LEVEL_VOWEL_ALONE -> {
                    composingHangeul.level = ComposingHangeul.LEVEL_NOT_COMPOSING
                    composingHangeul.jungseong = null
                    compose(cif)
                }
            }

            // Composing mode - so we should not delete inner characters
            return false
        }

        // Allows application default deletion
        return true
    }

    /**
     * After super sets up the lone vowel, the level is overwritten with LEVEL_IN or
     * LEVEL_IN_DOUBLE only for ㆍ and ᆢ, so compose() renders them through the pending-stroke
     * branch; other vowels keep the level super set.
     */
    override fun startComposingVowel(cif: ComposerInterface, ch: Char) {
        super.startComposingVowel(cif, ch)

        if (ch == ComposingCheonjiinHangeul.IN_CHARACTER) {
            composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN
        } else if (ch == ComposingCheonjiinHangeul.IN_DOUBLE_CHARACTER) {
            composingHangeul.level = ComposingCheonjiinHangeul.LEVEL_IN_DOUBLE
        }
    }

    /** 복합 자음의 일치 여부 확인 */
    fun isConsonantSet(consonant: Char, ch: Char): Boolean {
        // ch is the key pressed and consonant is the one already composed. The result is true only
        // when ch is one of the seven cycle keys and consonant is in its group, so
        // isConsonantSet('ㅋ', 'ㄱ') is true and isConsonantSet('ㅋ', 'ㄷ') is false.
        return if (CONSONANT_COMBINATIONS.containsKey(ch)) {
            CONSONANT_COMBINATIONS[ch]!!.contains(consonant)
        } else {
            false
        }
    }

    /** 복합 자음의 연속 입력 중 다음 값 꺼내기 */
    fun getNextConsonant(current: Char, ch: Char): Char {
        // Advances one step in the group of key ch and wraps at the end: for ㅅ, ㅅ gives ㅎ, ㅎ gives
        // ㅆ and ㅆ gives ㅅ. A current value not in the group gives indexOf -1, so the first entry
        // is returned; a key with no group yields the null character.
        return if (CONSONANT_COMBINATIONS.containsKey(ch)) {
            val consonantList = CONSONANT_COMBINATIONS[ch]!!
            var nextIndex = consonantList.indexOf(current) + 1
            if (nextIndex == consonantList.size) nextIndex = 0

            consonantList[nextIndex]
        } else {
            '\u0000'
        }
    }

    /**
     * Linear search of the two-entry double table; null means ᆢ cannot combine with latter.
     */
    fun composeDoubleVowel(former: Char, latter: Char): Char? {
        return CHEONJIIN_DOUBLE_VOWEL_COMBINATIONS.find { it.first == former && it.second == latter }?.result
    }

    /**
     * Returns the vowel formed by adding latter to former, or null when the pair is not listed.
     * Order matters: ㅣ then ㆍ gives ㅏ, while ㆍ then ㅣ gives ㅓ.
     */
    fun composeVowel(former: Char, latter: Char): Char? {
        return CHEONJIIN_VOWEL_COMBINATIONS.find { it.first == former && it.second == latter }?.result
    }

    /**
     * Composing state with an optional second final and three extra levels, all at or above 100 so
     * compose() can tell them from the base levels.
     */
    class ComposingCheonjiinHangeul: HangeulComposer.ComposingHangeul() {
        companion object {
            const val IN_CHARACTER = '\u318D'  /** 아래아: ㆍ */
            const val IN_DOUBLE_CHARACTER = '\u11A2'  /** 겹아래아: ᆢ */
            const val LEVEL_IN = 101 /** 아래아 단모음 */
            const val LEVEL_IN_DOUBLE = 102 /** 아래아 겹모음 */
            const val LEVEL_JONGSEONG_DOUBLE = 201 /** 겹자음 종성 */
        }

        /**
         * Second final consonant, filled at LEVEL_JONGSEONG_DOUBLE.
         */
        var jongseong2: Char? = null
        /**
         * At LEVEL_JONGSEONG, a consonant rejected by Hangeul.isJongseong is shown after the open
         * syllable, and levels below 100 go to the base class. At LEVEL_JONGSEONG_DOUBLE a valid
         * pair merges into one final; otherwise the consonants trail the syllable, so 가 with ㄱ
         * then ㄴ renders 각ㄴ when that pair is not valid. The remaining levels show the initial, if
         * any, followed by ㆍ or ᆢ.
         */
        override fun compose(): String? {
            if (level == LEVEL_JONGSEONG && !Hangeul.isJongseong(jongseong!!)) {
                return "${Hangeul.compose(choseong!!, jungseong!!)}${jongseong}"
            }
            return if (level < 100) {
                super.compose()
            } else if (level == LEVEL_JONGSEONG_DOUBLE) {
                if (Hangeul.isValidDoubleJongseong(jongseong!!, jongseong2!!)) {
                    Hangeul.compose(
                        choseong!!,
                        jungseong!!,
                        Hangeul.composeDoubleJongseong(jongseong!!, jongseong2!!)
                    ).toString()
                } else if (!Hangeul.isJongseong(jongseong!!)) {
                    "${Hangeul.compose(choseong!!, jungseong!!)}${jongseong}${jongseong2}"
                } else {
                    "${Hangeul.compose(choseong!!, jungseong!!, jongseong!!)}${jongseong2}"
                }
            } else {
                val composingChar = if (level == LEVEL_IN_DOUBLE) IN_DOUBLE_CHARACTER else IN_CHARACTER

                if (choseong != null) {
                    "${choseong}${composingChar}"
                } else {
                    "${composingChar}"
                }
            }
        }
    }

    /**
     * One combination rule: first followed by second yields result.
     */
    data class VowelCombi(
        val first: Char,
        val second: Char,
        val result: Char,
    )

    companion object {
        /**
         * Aliases so the outer class can use the characters unqualified.
         */
        val IN_CHARACTER = ComposingCheonjiinHangeul.IN_CHARACTER
        val IN_DOUBLE_CHARACTER = ComposingCheonjiinHangeul.IN_DOUBLE_CHARACTER
        /**
         * Marks of the dot cycle; a space right after one of them is swallowed in onKeyInput.
         */
        val SPECIAL_CHARACTERS = arrayOf('.', ',', '?', '!')

        /**
         * Each entry adds one stroke or vowel to a vowel, so longer vowels build up step by step:
         * ㅡ plus ㆍ gives ㅜ, another ㆍ gives ㅠ, and then ㅣ gives ㅝ.
         */
        val CHEONJIIN_VOWEL_COMBINATIONS = arrayOf(
            VowelCombi('ㅣ', IN_CHARACTER, 'ㅏ'),
            VowelCombi('ㅡ', IN_CHARACTER, 'ㅜ'),
            VowelCombi('ㅡ', 'ㅣ', 'ㅢ'),
            VowelCombi(IN_CHARACTER, 'ㅣ', 'ㅓ'),
            VowelCombi(IN_CHARACTER, 'ㅡ', 'ㅗ'),

            VowelCombi('ㅜ', IN_CHARACTER, 'ㅠ'),
            VowelCombi('ㅏ', IN_CHARACTER, 'ㅑ'),
            VowelCombi('ㅜ', 'ㅣ', 'ㅟ'),
            VowelCombi('ㅗ', 'ㅣ', 'ㅚ'),
            VowelCombi('ㅠ', 'ㅣ', 'ㅝ'),

            VowelCombi('ㅓ', 'ㅣ', 'ㅔ'),
            VowelCombi('ㅏ', 'ㅣ', 'ㅐ'),
            VowelCombi('ㅕ', 'ㅣ', 'ㅖ'),
            VowelCombi('ㅑ', 'ㅣ', 'ㅒ'),
            VowelCombi('ㅝ', 'ㅣ', 'ㅞ'),

            VowelCombi('ㅚ', IN_CHARACTER, 'ㅘ'),
            VowelCombi('ㅘ', 'ㅣ', 'ㅙ'),

            VowelCombi('ㅐ', IN_CHARACTER, 'ㅒ'),
            VowelCombi('ㅔ', IN_CHARACTER, 'ㅖ'),
        )

        /**
         * Used only at LEVEL_IN_DOUBLE, where jungseong is ᆢ.
         */
        val CHEONJIIN_DOUBLE_VOWEL_COMBINATIONS = arrayOf(
            VowelCombi('ᆢ', 'ㅣ', 'ㅕ'),
            VowelCombi('ᆢ', 'ㅡ', 'ㅛ'),
        )

        /**
         * Maps each key to the cycle it steps through on repeated presses; consonant keys absent
         * from the map never cycle.
         */
        val CONSONANT_COMBINATIONS: Map<Char, Array<Char>> = mapOf(
            'ㄱ' to arrayOf('ㄱ', 'ㅋ', 'ㄲ'),
            'ㄴ' to arrayOf('ㄴ', 'ㄹ'),
            'ㄷ' to arrayOf('ㄷ', 'ㅌ', 'ㄸ'),
            'ㅂ' to arrayOf('ㅂ', 'ㅍ', 'ㅃ'),
            'ㅅ' to arrayOf('ㅅ', 'ㅎ', 'ㅆ'),
            'ㅈ' to arrayOf('ㅈ', 'ㅊ', 'ㅉ'),
            'ㅇ' to arrayOf('ㅇ', 'ㅁ'),
        )
    }
}
