package kr.pelnolia.keyboardsdk.ime

import android.inputmethodservice.Keyboard
import android.view.KeyEvent

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.handler.ComposerHandler
import kr.pelnolia.keyboardsdk.func.handler.HangulHandler
import kr.pelnolia.keyboardsdk.func.handler.KeyInputHandler
import kr.pelnolia.keyboardsdk.func.handler.SpecialKeyHandler
import kr.pelnolia.keyboardsdk.func.handler.TwosetHandler
import kr.pelnolia.keyboardsdk.func.keyboard.SmartDeleter
import kr.pelnolia.keyboardsdk.ime.composer.MonophthongComposer
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.playkeyboard.wordsuggestion.entity.EmojiSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.NextWordSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

class LegacyIME(
    service: PlayKeyboardService,
    val handler: KeyInputHandler,
) : BaseIME(service) {
    val TAG = "LegacyIME"

    var isDeletePressed: Boolean = false
    /**
     * Long.MAX_VALUE means "not pressed". The current time minus it is negative, so the 1500 ms
     * long-press test in onDeleteKey fails.
     */
    var deleteStartTime: Long = Long.MAX_VALUE
    val fallbackHangulHandler: TwosetHandler = TwosetHandler()
    /**
     * Stays null until the first key event and then holds the last inputOriginChanged value. Any
     * change resets both handlers.
     */
    var isPreviousInputOriginChanged: Boolean? = null

    override fun onConfiguration(
        service: PlayKeyboardService,
        preference: SettingPreference,
    ) {
        super.onConfiguration(service, preference)
        ((handler as? ComposerHandler)?.composer as? MonophthongComposer)?.let {
            // Applies the delay only when handler is a ComposerHandler whose composer is a
            // MonophthongComposer. Otherwise nothing happens.
            it.setDoubleInputInterval(keyboardPreference.getMonophthongDelayTime())
        }
    }

    /**
     * Resets both the main handler and the fallback, so neither carries composition across an
     * input-origin change.
     */
    private fun refreshHangulHandler() {
        val handlers = listOf(handler, fallbackHangulHandler)
        for (targetHandler in handlers) {
            targetHandler.clearComp()

            if (targetHandler is ComposerHandler) {
                targetHandler.onFinishInput()
            } else if (targetHandler is HangulHandler) {
                targetHandler.refreshComp()
                targetHandler.onFinishInput()
            }
        }
    }

    /**
     * 백스페이스 입력을 처리합니다. 삭제 후 자동 대문자 상태와 단어 제안 후보를 갱신합니다:
     *   - 1.5초 이상 길게 누르고 있으면 [SmartDeleter.findLengthFromLast] 기반으로 단어 단위 삭제
     *   - 한글 모드에서 [HangulHandler] 를 쓰면 조합 중인 글자를 핸들러를 통해 역순으로 삭제
     *   - 그 외에는 삭제 키 이벤트를 전송
     *
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     * @param inputOriginChanged 입력 대상이 변경되었는지 여부. true 이면 [fallbackHangulHandler] 를 사용합니다.
     */
    override fun onDeleteKey(
        context: IMEContext,
        inputOriginChanged: Boolean,
    ) {
        /**
         * 1. Reset the handlers when the input origin changes.
         */
        if (isPreviousInputOriginChanged == null) {
            // The first event only records the value, so no reset happens on it.
            isPreviousInputOriginChanged = inputOriginChanged
        }

        if (isPreviousInputOriginChanged != inputOriginChanged) {
            refreshHangulHandler()
            isPreviousInputOriginChanged = inputOriginChanged
        }

        /**
         * 2. Calculate deleteLength
         */
        val isStillPressed = System.currentTimeMillis() - deleteStartTime >= 1_500L
        // Long press is held delete for at least 1500 ms outside web email and password fields. In
        // that case the length comes from SmartDeleter over up to 16 characters before the cursor.
        // For example, 2000 ms held gives 2000 >= 1500.
        var deleteLength = 1
        if (isDeletePressed && isStillPressed && !keyboardManager.isWebEmailOrPassword) {
            val deleteBias = 16
            val textBeforeCursor = context.getTextBeforeCursor(deleteBias)
            if (textBeforeCursor.isNotEmpty()) {
                deleteLength = SmartDeleter.findLengthFromLast(textBeforeCursor)
            }
        }

        // A result of zero or less is raised to 1, so every call deletes at least one character.
        if (deleteLength < 1) {
            deleteLength = 1
        }

        /**
         * 3. Process delete action.
         */
        when (keyboardManager.keyboardMode) {
            KeyboardMode.LANGUAGE -> {
                if (handler is HangulHandler) {
                    // A changed input origin sends deletion to the fallback handler instead of
                    // handler.
                    val targetHandler = if (inputOriginChanged) fallbackHangulHandler else handler

                    // Legacy behaviour for deleting.
                    repeat(deleteLength) {
                        if (targetHandler.backSpace()) context.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                    }

                    targetHandler.refreshComp()
                    val composingText = targetHandler.getComposingText()
                    context.composingText.set(composingText)
                } else {
                    // Legacy behaviour for deleting.
                    repeat(deleteLength) {
                        context.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                    }
                }
            }

            else -> {
                // Legacy behaviour for deleting.
                repeat(deleteLength) {
                    context.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                }
            }
        }

        /**
         * 4. Set shifted with appropriate condition.
         */
        val canAutoCapital = keyboardPreference.isAutoCapticalEnabled
        if (!keyboardManager.isWebEmailOrPassword &&
            canAutoCapital &&
            keyboardManager.keyboardMode == KeyboardMode.ENGLISH
        ) {
            // 컨텍스트 2글자 이전의 데이터로 문장 끝, 줄바꿈 감지
            val targetText = context.getTextBeforeCursor(2)
            // Shift turns on when the text before the cursor is empty, ends with "\n", or is
            // exactly ". ". Any other text turns it off.
            if (targetText.isNotEmpty() && !targetText.endsWith("\n") && targetText != ". ") {
                keyboardManager.setShifted(false)
            } else {
                keyboardManager.setShifted(true)
            }
        }

        /**
         * 5. Check suggestion.
         */
        checkSuggestion(context)
    }

    /**
     * Enter 키 입력을 처리합니다. 단어를 학습하고 제안 후보를 지운 뒤:
     *   - Enter 키 액션이 있으면 해당 IME 액션 수행 (검색, 완료 등)
     *   - 없으면 조합 텍스트를 확정하고 줄바꿈(\n) 커밋
     * 자동 대문자가 켜져 있고 레이아웃이 줄바꿈 후 대문자를 허용하면 시프트를 켭니다.
     * SYMBOLS 모드였다면 [checkAutoFinishSymbols] 를 호출합니다.
     *
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     * @param inputOriginChanged 입력 대상이 변경되었는지 여부. 변경되면 핸들러를 초기화합니다.
     */
    override fun onEnterKey(
        context: IMEContext,
        inputOriginChanged: Boolean,
    ) {
        /**
         * 1. Reset the handlers when the input origin changes.
         */
        if (isPreviousInputOriginChanged == null) {
            isPreviousInputOriginChanged = inputOriginChanged
        }

        if (isPreviousInputOriginChanged != inputOriginChanged) {
            refreshHangulHandler()
            isPreviousInputOriginChanged = inputOriginChanged
        }

        /**
         * 2. Process enterKey action
         */
        wordSuggestionManager.learn(context)
        toolbarManager.removeSuggestions()
        // Captured before the action, so the SYMBOLS check in step 4 uses the mode Enter was
        // pressed in, even if the action changes the mode.
        val processingKeyboard = keyboardManager.keyboardMode

        if (keyboardManager.hasEnterKeyAction) {
            // Execute dedicated IME action
            context.performEditorAction(keyboardManager.imeAction)
        } else {
            // 줄바꿈 입력
            context.commit()
            context.commit("\n")
        }

        /**
         * 3. Set shifted with appropriate condition.
         */
        val canAutoCapital = keyboardPreference.isAutoCapticalEnabled
        if (canAutoCapital && keyboardManager.keyboardMode.isLanguageMode) {
            val isNewlineCapitalized =
                keyboardManager.currentLanguageKeyboard.layout.newLineCapitalEnabled

            if (isNewlineCapitalized) {
                keyboardManager.setShifted(true)
            }
        }

        /**
         * 4. Let the symbols keyboard react to the newline.
         */
        if (processingKeyboard == KeyboardMode.SYMBOLS) {
            checkAutoFinishSymbols('\n'.code)
        }
    }

    /**
     * 소프트 키보드에서 눌린 문자 코드를 처리합니다:
     *   - 기호 모드: 핸들러로 처리한 결과를 커밋하고 [SpecialKeyHandler] 의 조합 텍스트를 표시
     *   - 언어 모드(ko_kr): [HangulHandler] 로 한글 조합
     *   - 언어 모드(그 외): 시프트 적용 후 바로 커밋
     *   - 그 외 모드: 숫자 전용이 아니면 시프트 적용 후 바로 커밋
     * 숫자 전용 모드가 아니면 시프트 해제, 스페이스 두 번으로 마침표 입력, 자동 대문자 처리를 합니다.
     *
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     * @param keyCode Android [Keyboard] 로 정의된 키 코드
     * @param inputOriginChanged 입력 대상이 변경되었는지 여부. true 이면 [fallbackHangulHandler] 를 사용합니다.
     */
    override fun onKeyChar(
        context: IMEContext,
        keyCode: Int,
        inputOriginChanged: Boolean,
    ) {
        /**
         * 1. Reset the handlers when the input origin changes.
         */
        if (isPreviousInputOriginChanged == null) {
            isPreviousInputOriginChanged = inputOriginChanged
        }

        if (isPreviousInputOriginChanged != inputOriginChanged) {
            refreshHangulHandler()
            isPreviousInputOriginChanged = inputOriginChanged
        }

        /**
         * 2. Process keyChar input procedure.
         */
        var inputKeyCode: Int = keyCode
        val processingKeyboard: KeyboardMode = keyboardManager.keyboardMode
        if (processingKeyboard != KeyboardMode.LANGUAGE) {
            // Word suggestions are kept only in LANGUAGE mode.
            toolbarManager.removeSuggestions()
        }

        when (processingKeyboard) {
            KeyboardMode.SYMBOLS, KeyboardMode.SYMBOL_NUMBER_3TO4 ->
                {
                    "symbol handler != null $inputKeyCode"
                    val handlerOutput = handler.process(inputKeyCode)

                    if (handlerOutput != null) {
                        context.commit(handlerOutput)
                    }

                    if (handler is SpecialKeyHandler) {
                        val composingText = handler.composingText
                        context.composingText.set(composingText)
                    }

                    checkAutoFinishSymbols(inputKeyCode)
                }
            KeyboardMode.LANGUAGE ->
                {
                    if (keyboardManager.currentLanguageKeyboard.locale == "ko_kr") {
                        if (keyboardManager.isShifted()) {
                            inputKeyCode = KeyboardBaseView.toKoreanUpperCase(inputKeyCode.toChar()).code
                        }

                        if (handler is HangulHandler) {
                            val targetHandler =
                                if (inputOriginChanged) fallbackHangulHandler else handler
                            val outStr = targetHandler.process(inputKeyCode)

                            // Finished syllables are committed. The unfinished one stays as
                            // composing text, shown as "" when it is null.
                            if (outStr != null && outStr.length > 0) {
                                context.commit(outStr)
                            }

                            targetHandler.refreshComp()
                            val composingText: CharSequence? = targetHandler.composingText
                            context.composingText.set(composingText ?: "")
                        }
                    } else {
                        if (keyboardManager.isShifted()) {
                            inputKeyCode = Character.toUpperCase(inputKeyCode)
                        }
                        checkAutoFinishSymbols(inputKeyCode)
                        context.commit(inputKeyCode)
                    }

                    // A space asks for next-word candidates. Any other key refreshes candidates
                    // for the current word.
                    if (inputKeyCode == 32) {
                        checkNextWordSuggestion(context)
                    } else {
                        checkSuggestion(context)
                    }
                }
            else -> {
                if (processingKeyboard != KeyboardMode.NUMBER_ONLY) {
                    if (keyboardManager.isShifted()) {
                        inputKeyCode = Character.toUpperCase(inputKeyCode)
                    }
                    checkAutoFinishSymbols(inputKeyCode)
                }
                context.commit(inputKeyCode)
            }
        }

        // NUMBER_ONLY skips shift release, the double-space period, auto-capital and the analyzer.
        if (processingKeyboard != KeyboardMode.NUMBER_ONLY) {
            if (keyboardManager.isShifted() && !keyboardManager.isShiftLocked()) {
                keyboardManager.setShifted(false)
            }

            if (keyboardPreference.isClosingSentenceOnDoubleSpaceEnabled &&
                keyboardManager.isTextVariation &&
                previousInputKey == 32 &&
                inputKeyCode == 32 &&
                !keyIntervalTimer.isElapsed()
            ) {
                // For example, "a  " ends with two spaces and starts with a letter, so it becomes
                // "a. ". "   " is left as it is.
                val targetStr = context.getTextBeforeCursor(3)
                if (targetStr.toString().endsWith("  ") && Character.isLetter(targetStr[0])) {
                    context.commit() // 조합 끝냄
                    context.deleteSurroundingText(2, 0) // 스페이스 2개 지움
                    context.commit(". ") // 마침표와 스페이스 추가
                }
            }

            checkAutoCapital(context)
            callAnalyzer(context)
        }
    }

    /**
     * 삭제 키가 눌린 시점을 기록합니다. [onDeleteKey] 에서 길게 누름 판단에 사용됩니다.
     */
    override fun onPressed(
        context: IMEContext,
        keyCode: Int,
        x: Int,
        y: Int,
    ) {
        super.onPressed(context, keyCode, x, y)

        if (keyCode == Keyboard.KEYCODE_DELETE) {
            deleteStartTime = System.currentTimeMillis()
            isDeletePressed = true
        }
    }

    /**
     * 삭제 키에서 손을 떼면 누름 기록을 없앱니다.
     */
    override fun onReleased(
        context: IMEContext,
        keyCode: Int,
        x: Int,
        y: Int,
    ) {
        super.onReleased(context, keyCode, x, y)
        if (keyCode == Keyboard.KEYCODE_DELETE) {
            isDeletePressed = false
            deleteStartTime = Long.MAX_VALUE
        }
    }

    /**
     * 추천 단어가 선택되면 커서 주변의 단어를 해당 단어로 바꿉니다.
     * @param context 엔진 상태에 접근하기 위한 컨텍스트 객체 [IMEContext]
     * @param suggestion 선택된 추천 단어
     */
    override fun onSuggestionAdopted(
        context: IMEContext,
        suggestion: Suggestion,
    ) {
        val inputConnection = service.currentInputConnection
        wordSuggestionManager.suggestionText
        // The composition is finalized before the word around the cursor is measured and replaced.
        service.commitComposition()

        // 다음 단어 추천 아이템 클릭 시
        if (suggestion is NextWordSuggestion) {
            // 커서 바로 앞 단어가 스페이스면 패싱, 아니면 입력
            if (!inputConnection.getTextBeforeCursor(1, 0)?.toString().orEmpty().endsWith(" ")) {
                service.commitText(' ')
            }
        } else {
            // 일반 추천 아이템 클릭 시
            service.topBarManager.removeSuggestions()
        }

        val currentInputConnection = service.currentInputConnection
        val textBeforeCursor = inputConnection.getTextBeforeCursor(16, 0) ?: ""

        // 커서 앞쪽 가장 가까운 단어의 길이 구하기
        val words = textBeforeCursor.split(" ")
        // For example, "hello wor" before the cursor gives "wor", length 3. Right after a space
        // the last piece is "", so nothing before the cursor is deleted.
        val currentWordLength = words.lastOrNull()?.length ?: 0

        // 커서 뒤쪽 가장 가까운 단어의 길이 구하기
        val wordAfterCursor = inputConnection.getTextAfterCursor(16, 0)?.split(" ") ?: listOf()
        // For example, "ld foo" after the cursor gives "ld", length 2. Together, "wor" and "ld"
        // are replaced by the suggestion.
        val wordAfterCursorLength = wordAfterCursor.firstOrNull()?.length ?: 0

        currentInputConnection.deleteSurroundingText(
            currentWordLength,
            wordAfterCursorLength,
        )

        // 선택된 단어 입력
        service.commitText(suggestion.displayedText ?: suggestion.word)
        // 그 후 한 칸 스페이스
        service.commitText(' ')

        // 추천 항목이 이모지가 아니면 -> 다음단어를 추천
        if (suggestion !is EmojiSuggestion) {
            // Adopting an emoji ends without next-word candidates.
            wordSuggestionManager.findNextWordSuggestion(inputConnection)
        }

        callAnalyzer(context)
    }

    override fun onText(
        context: IMEContext,
        text: CharSequence,
    ) {
        super.onText(context, text)
        callAnalyzer(context)
    }

    override fun onUpdateSelection(
        context: IMEContext,
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int,
    ) {
        super.onUpdateSelection(
            context,
            oldSelStart,
            oldSelEnd,
            newSelStart,
            newSelEnd,
            candidatesStart,
            candidatesEnd,
        )

        // 조합 영역 없이 커서가 두 칸 넘게 앞으로 이동하면 조합을 확정
        if (oldSelStart == oldSelEnd && newSelStart == newSelEnd &&
            candidatesStart == -1 && candidatesEnd == -1 && (oldSelStart < (newSelStart - 2))
        ) {
            // Commits only when there is no selection, no composing region (-1), and the cursor
            // moved forward by more than 2. For example, 5 to 8 commits, while 5 to 7 or any
            // backward move does not.
            context.commit()
        }
    }
}
