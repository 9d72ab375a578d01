package kr.pelnolia.keyboardsdk.ime

import android.view.inputmethod.EditorInfo

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.ime.japanese.RomajiConverter
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

class JapaneseQwertyIME(
    service: PlayKeyboardService,
) : BaseIME(service) {
    val romajiConverter: RomajiConverter = RomajiConverter()

    val composing = StringBuilder()
    val hiragana = StringBuilder()

    init {
        // Adopted suggestions get no trailing space. Here a space is typed only by the space key
        // when composing is empty.
        appendSpaceAfterSuggestionAdopted = false
    }

    /**
     * 변환된 [composing] 뒤에 아직 변환되지 않은 [hiragana] 버퍼를 붙여 조합 텍스트로 표시합니다.
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     */
    fun apply(context: IMEContext) {
        val text = StringBuilder().apply {
            append(composing)
            append(hiragana)
        }
        context.composingText.set(text)
    }

    /**
     * 히라가나 버퍼(hiragana)의 로마자를 히라가나로 변환해 봅니다.
     *
     *   - 변환되면 [composing] 에 추가하고 버퍼를 비운 뒤 true 반환
     *   - 같은 알파벳이 두 번 연속이면 っ 를 추가하고 true 반환
     *   - 그 외에는 false 반환
     *
     * 어느 경우든 조합 텍스트를 다시 표시합니다.
     */
    fun checkHiragana(context: IMEContext): Boolean {
        var converted = true
        // The doubled-letter branch runs only when toHiragana returns null. The let block returns
        // the cleared builder, which is never null, so a successful conversion never falls through
        // to it.
        romajiConverter
            .toHiragana(hiragana.toString())
            ?.let {
                composing.append(it)
                hiragana.clear()
            } ?: if (hiragana.length == 2 && hiragana[0] == hiragana[1] && hiragana[0].isAlphabetical()) {
            // 자음 중복: 's' 또는 't' 등을 두 번 입력하면 っ 후 다음 음 처리를 위해 중복 글자 하나를 hiragana 에 남겨둡니다.
            // 예: "ss" → っ 삽입 후 's' 하나를 hiragana 에 남겨 다음 입력과 조합
            composing.append('っ')
            hiragana.deleteCharAt(0)
        } else {
            // Romaji that cannot be converted yet stays in hiragana and is shown raw after the
            // kana. For example, composing "か" plus hiragana "k" displays "かk".
            converted = false
        }

        apply(context)
        return converted
    }

    /**
     * 조합 텍스트가 변환된 [composing] 과 같으면 그것으로 제안 후보를 찾고, 아니면 super 클래스에서 제안
     * 후보를 확인합니다.
     */
    override fun checkSuggestionOnComposing(context: IMEContext) {
        // Pending romaji makes the displayed text differ from composing, so converted kana are
        // looked up directly only when nothing is pending.
        if (context.composingText.text.toString() == composing.toString()) {
            wordSuggestionManager.findSuggestion(composing.toString())
        } else {
            super.checkSuggestionOnComposing(context)
        }
    }

    /**
     * IME 상태(composing, hiragana) 모두 초기화
     */
    fun clear() {
        composing.clear()
        hiragana.clear()
    }

    /**
     * 현재 조합 텍스트를 커밋하고 IME 상태를 초기화합니다.
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     */
    fun commit(context: IMEContext) {
        apply(context)
        context.commit()
        clear()
    }

    /**
     * 백스페이스 입력을 처리합니다. 조합 버퍼가 있으면 가장 늦게 입력한 요소부터 1글자 삭제하고,
     * 없으면 super 클래스의 기본 삭제 동작에 위임합니다.
     *
     * 삭제 대상 버퍼 정책 (LIFO):
     *   - hiragana 에 글자가 있으면 hiragana 에서 삭제 (아직 조합되지 않은 입력)
     *   - 없으면 composing 에서 삭제 (이미 변환된 ひらがな)
     *
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     * @param inputOriginChanged 입력 대상이 변경되었는지 여부. super 클래스에만 전달됩니다.
     */
    override fun onDeleteKey(
        context: IMEContext,
        inputOriginChanged: Boolean,
    ) {
        if (context.composingText.isEmpty()) {
            super.onDeleteKey(context, inputOriginChanged)
        } else {
            // composing 에서 LIFO (Last In First Out) 방식 그대로 삭제
            val target =
                if (hiragana.isNotEmpty()) {
                    hiragana
                } else {
                    composing
                }
            // Guards the case where both buffers are empty, where deleteCharAt(-1) would throw
            // StringIndexOutOfBoundsException.
            if (target.isNotEmpty()) {
                target.deleteCharAt(target.lastIndex)
            }

            apply(context)
            checkSuggestionOnComposing(context)
        }
    }

    /**
     * Enter 키 입력을 처리합니다. 조합 중인 텍스트를 확정하고 IME 를 초기화합니다.
     * 조합 텍스트가 없으면 super 클래스의 동작에 위임합니다.
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     * @param inputOriginChanged 입력 대상이 변경되었는지 여부. super 클래스에만 전달됩니다.
     */
    override fun onEnterKey(
        context: IMEContext,
        inputOriginChanged: Boolean,
    ) {
        if (context.composingText.isEmpty()) {
            super.onEnterKey(context, inputOriginChanged)
        } else {
            // The word is read for learning before commit() finalizes it and clears both buffers.
            wordSuggestionManager.learn(context.composingText.toString())
            commit(context)
            toolbarManager.removeSuggestions()
        }
    }

    /**
     * 소프트 키보드에서 눌린 키 코드를 처리합니다:
     *   - 스페이스: 조합 중이 아니면 공백 입력, 조합 중이면 조합 텍스트 확정
     *   - 기타 키: super 클래스의 동작에 위임
     *
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     * @param keyCode Android [Keyboard] 로 정의된 키 코드
     * @param inputOriginChanged 입력 대상이 변경되었는지 여부. super 클래스에만 전달됩니다.
     */
    override fun onKey(
        context: IMEContext,
        keyCode: Int,
        x: Int,
        y: Int,
        inputOriginChanged: Boolean,
    ) {
        when (keyCode) {
            32 -> {
                // The choice depends on both buffers, so raw romaji pending in hiragana is
                // committed like converted kana.
                if (composing.isEmpty() && hiragana.isEmpty()) {
                    context.commit(' ')
                } else {
                    // The word is read for learning before commit() finalizes it and clears both
                    // buffers.
                    wordSuggestionManager.learn(context.composingText.toString())
                    toolbarManager.removeSuggestions()
                    commit(context)
                }
            }

            else -> super.onKey(context, keyCode, x, y, inputOriginChanged)
        }
    }

    /**
     * 소프트 키보드에서 눌린 문자 코드를 처리합니다. 문자별 처리 분기:
     *   - 대문자 A-Z: 소문자로 변환 후 hiragana 에 추가 → hiragana 조합 시도 ([checkHiragana])
     *   - 장음 기호 ー(長音): composing 버퍼에 직접 추가
     *   - 그 외 모든 문자: 조합을 확정한 뒤 그대로 커밋
     *
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     * @param keyCode Android [Keyboard] 로 정의된 키 코드
     * @param inputOriginChanged 입력 대상이 변경되었는지 여부. 구현에 필요 없음
     */
    override fun onKeyChar(
        context: IMEContext,
        keyCode: Int,
        inputOriginChanged: Boolean,
    ) {
        val char = keyCode.toChar()
        when {
            // Only 'A'..'Z' go into the romaji buffer, lowercased there. A lowercase key code
            // takes the commit branch below.
            char in 'A'..'Z' -> {
                hiragana.append(char.lowercaseChar())
                if (checkHiragana(context)) {
                    checkSuggestionOnComposing(context)
                }
            }

            keyCode == 'ー'.code -> {
                composing.append(char.lowercaseChar()) // 장음 기호
                apply(context)
                checkSuggestionOnComposing(context)
            }

            else -> {
                commit(context)
                context.commit(keyCode)
            }
        }

        callAnalyzer(context)
    }

    /*
     * input view 가 시작되면
     * 현재 조합 상태를 초기화
     * */
    override fun onStartInputView(
        service: PlayKeyboardService,
        context: IMEContext,
        attr: EditorInfo,
    ) {
        // Buffers are cleared after super, so kana from the previous field are not carried into
        // the new one.
        super.onStartInputView(service, context, attr)
        composing.clear()
        hiragana.clear()
    }

    /**
     * 추천 단어가 선택되면 조합 버퍼를 현재 조합 텍스트로 다시 채웁니다.
     * @param suggestion 선택된 추천 단어
     */
    override fun onSuggestionAdopted(
        context: IMEContext,
        suggestion: Suggestion,
    ) {
        super.onSuggestionAdopted(context, suggestion)

        // Pending romaji is dropped, and composing is rebuilt from whatever text super left in the
        // composing region.
        hiragana.clear()
        composing.clear()
        composing.append(context.composingText.text)
        callAnalyzer(context)

        // With nothing left to compose, the old candidates are removed.
        if (composing.isBlank()) {
            toolbarManager.removeSuggestions()
        }
    }

    /**
     * 텍스트가 직접 전달될 때의 처리입니다.
     * super 클래스에서 처리한 뒤 조합 상태를 초기화합니다.
     *
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     * @param text 입력할 텍스트
     */
    override fun onText(
        context: IMEContext,
        text: CharSequence,
    ) {
        super.onText(context, text)
        callAnalyzer(context)
        // Cleared after super, so later keys do not show the old composition again.
        clear()
    }

    /**
     * 문자가 'a'..'z' 또는 'A'..'Z' 범위의 알파벳인지 확인합니다.
     */
    private fun Char.isAlphabetical() = this in 'a'..'z' || this in 'A'..'Z'
}
