/*
 * Turns on-screen key codes, hardware key events, gestures and suggestion picks into text edits
 * for the keyboard service, and keeps shift, auto-capital and layout state in step with the text.
 * On-screen keys reach onPressed, then onKey, then onReleased. Printable codes go through
 * onKeyChar, and special negative codes switch layouts, open popups or commit fixed strings.
 * Hardware keys reach onKeyDown, which handles language switching, delete and enter itself and
 * sends the rest through translateKeyDown into the same onKey path. Managers come from the service
 * lazily on first use, and onKeyChar, onDeleteKey, onEnterKey, onCancel and the suggestion checks
 * are open so that language subclasses can add composing behaviour.
 */
package kr.pelnolia.keyboardsdk.ime

import android.inputmethodservice.Keyboard
import android.text.method.MetaKeyKeyListener
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.model.layout.InputKeyboardContent
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.keyboard.DragManager
import kr.pelnolia.keyboardsdk.func.keyboard.InputAnalyzer
import kr.pelnolia.keyboardsdk.ime.hardware.KoreanMapper
import kr.pelnolia.keyboardsdk.manager.GestureManager
import kr.pelnolia.keyboardsdk.manager.KeyFXManager
import kr.pelnolia.keyboardsdk.manager.KeyboardManager
import kr.pelnolia.keyboardsdk.manager.ToolBarManager
import kr.pelnolia.keyboardsdk.manager.VoiceInputManager
import kr.pelnolia.keyboardsdk.manager.WordSuggestionManager
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.hanja.HanjaPopup
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey
import kr.pelnolia.keyboardsdk.ui.tutorial.KeyTutorialPopup
import kr.pelnolia.keyboardsdk.ui.tutorial.TutorialPopup
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge
import kr.pelnolia.keyboardsdk.util.IntervalTimer
import kr.pelnolia.playkeyboard.wordsuggestion.entity.NextWordSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.PartialSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

/**
 * The default behaviour commits text at once and keeps no composing state of its own, so a
 * subclass must override onKeyChar and onCancel to build up syllables.
 */
open class BaseIME(val service: PlayKeyboardService) : IME {

    companion object {
        const val TAG = "BaseIME"
        /**
         * Milliseconds allowed between two shift presses for the second press to count as a double
         * press and turn on shift lock.
         */
        const val DOUBLE_PUSH_INTERVAL = 1000
    }

    var cursorPosition: Int = 0
    var autoCapsEnabled = false
    var keyIntervalTimer: IntervalTimer = IntervalTimer(500)

    /**
     * Written at the end of every onKey that gets past the early returns, and read by
     * checkAutoFinishSymbols to decide whether space or enter should leave the symbol layout.
     */
    var previousInputKey = 0
    var previousInputMode = KeyboardMode.LANGUAGE
    var mLastCapTime = 0L

    /**
     * Code of the key most recently pressed, set in onPressed, so onScroll can tell that a drag
     * began on the space bar (32).
     */
    var immediateInputKey = 0
    var appendSpaceAfterSuggestionAdopted = true

    var spacing = " "

    /**
     * Meta-key state kept across hardware events through MetaKeyKeyListener: updated on key down,
     * adjusted after each character and on key up, and cleared in onStartInputView.
     */
    private var mMetaState = 0L

    val analyzer : InputAnalyzer by lazy { InputAnalyzer(service) }
    val tutorialPreference : TutorialPreference by lazy { service.tutorialPreference }
    val keyboardPreference : SettingPreference by lazy { service.keyboardPreference }
    val keyboardManager : KeyboardManager by lazy { service.keyboardManager }
    /**
     * These managers use !!, so the first read of one throws NullPointerException if the service
     * has no manager of that type registered.
     */
    val toolbarManager : ToolBarManager by lazy { service.getManager(ToolBarManager::class.java)!! }
    val dragManager : DragManager by lazy { service.getManager(DragManager::class.java)!! }
    val wordSuggestionManager : WordSuggestionManager by lazy { service.getManager(WordSuggestionManager::class.java)!! }
    val keyFX : KeyFXManager by lazy { service.getManager(KeyFXManager::class.java)!! }
    val gestureManager : GestureManager by lazy { service.getManager(GestureManager::class.java)!! }
    val voiceInputManager : VoiceInputManager by lazy { service.getManager(VoiceInputManager::class.java)!! }


    /**
     * Returns false when the event has no Unicode character under the current meta state, which
     * leaves the key to the system; otherwise it feeds the character to onKey.
     */
    private fun translateKeyDown(context: IMEContext, keyCode: Int, event: KeyEvent) : Boolean {
        mMetaState = MetaKeyKeyListener.handleKeyDown(mMetaState, keyCode, event)

        var c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(mMetaState))
        mMetaState = MetaKeyKeyListener.adjustMetaAfterKeypress(mMetaState)

        if (c == 0) {
            return false
        }

        val keyboard = keyboardManager.currentLanguageKeyboard

        // 쿼티(raw) 레이아웃에서는 쿼티 입력을 한글 입력으로 변환해줍니다.
        if (keyboard.locale == KeyboardLayouts.LANG_KO_KR.locale) {
            // Only characters found in the mapper table are swapped; any other character passes
            // through unchanged.
            if (KoreanMapper.EN_QWERTY_TO_KO_QWERTY.containsKey(c))
                c = KoreanMapper.EN_QWERTY_TO_KO_QWERTY.getValue(c)

        } else {
            // A dead key reports its combining accent with a flag bit set, and masking the bit
            // keeps only the accent code.
            if (c and KeyCharacterMap.COMBINING_ACCENT != 0) {
                c = c and KeyCharacterMap.COMBINING_ACCENT_MASK
            }
            val text = context.composingText.text
            if (text.isNotEmpty()) {
                // If the last composing character and the new one combine under Android's
                // dead-character rules, the last character is dropped and the combined one is sent
                // in its place.
                val decoded =
                    KeyEvent.getDeadChar(context.composingText.text[context.composingText.text.length - 1].code, c)

                if (decoded != 0) {
                    context.composingText.text.setLength(context.composingText.text.length - 1)
                    c = decoded
                }
            }
        }

        onKey(context, c, 0, 0, true)
        return true
    }

    /**
     * Runs the input analyzer only for the concrete context type that carries an InputConnection,
     * and does nothing when that connection is null.
     */
    open fun callAnalyzer(context: IMEContext) {
        if (context is IMEContextImpl) {
            context.ic?.let { analyzer.onKeyChar(it) }
        }
    }

    /**
     * Composing text is committed before the layout changes so that no partly built text is lost.
     * Shift and shift lock are cleared, then checkAutoCapital may turn shift back on for the new
     * layout.
     */
    fun changeLanguage(context: IMEContext) {
        context.commit()
        keyboardManager.setShifted(false)
        keyboardManager.setShiftLock(false)
        keyboardManager.setLanguageKeyboard()
        onCancel(context)
        checkAutoCapital(context)
    }

    /**
     * Shift is turned on only when every condition holds: auto-caps is enabled, the language
     * layout is showing and allows capitals after a new line, and the field is plain text that is
     * not web, email or password. It then checks up to three characters before the cursor. For
     * example, with "Hi. " before the cursor it reads "i. ", which ends with ". ", so shift turns
     * on. An empty field also turns shift on.
     */
    fun checkAutoCapital(context: IMEContext) {
        if (autoCapsEnabled &&
            keyboardManager.keyboardMode == KeyboardMode.LANGUAGE // 자판 종류
            && keyboardManager.currentLanguageKeyboard.layout.newLineCapitalEnabled // 한국어, 일본어 / alphabet
            && keyboardManager.isTextVariation && !keyboardManager.isWebEmailOrPassword) {

            val editText = context.getTextBeforeCursor(3)

            if (editText.isEmpty()) {
                keyboardManager.setShifted(true)
            } else {
                val ret = editText.toString()

                if (ret.endsWith(". ") || ret.endsWith("? ") ||
                    ret.endsWith("! ") || ret.endsWith("\n")) {
                    keyboardManager.setShifted(true)
                }
            }
        }
    }

    /**
     * Works only when the current key and the previous key were both typed in symbol mode. For
     * example, typing "@" and then a space returns to the language layout, while typing "5" and
     * then a space keeps the symbols showing.
     */
    fun checkAutoFinishSymbols(key: Int) {
        /**
         * 숫자 | 특수문자 자판에서 스페이스 혹은 엔터 입력시 한글 자판 복귀
         */
        if (key == 32 || key == 10) {
            if (keyboardManager.keyboardMode == KeyboardMode.SYMBOLS && previousInputMode == KeyboardMode.SYMBOLS) {
                when (previousInputKey) {
                    // 이전 키가 스페이스, 엔터 혹은 숫자이면 자판을 유지
                    32, 10 -> {
                    }
                    else -> {
                        if (!Character.isDigit(previousInputKey)) {
                            keyboardManager.setLanguageKeyboard()
                        }
                    }
                }
            }
        }
    }

    /**
     * Suggestion
     */
    open fun checkNextWordSuggestion(context: IMEContext) {
        val imService : IMEContextImpl? = context as? IMEContextImpl
        imService?.ic?.let { wordSuggestionManager.findNextWordSuggestion(it) }
    }

    open fun checkSuggestion(context: IMEContext) {
        val imService : IMEContextImpl? = context as? IMEContextImpl
        imService?.ic?.let { wordSuggestionManager.findSuggestion(it) }
    }

    /**
     * Searches on the composing buffer alone rather than on the text read from the editor, as the
     * other two checks do.
     */
    open fun checkSuggestionOnComposing(context: IMEContext) {
        val composingText = context.composingText.text

        wordSuggestionManager.findSuggestion(composingText.toString())
    }

    fun checkUriVariation(context: IMEContext) {
        if (keyboardManager.isUriVariation) {
            val keyboardView = keyboardManager.keyboardView
            val editText = context.getTextBeforeCursor(1)
            if (editText.isNotEmpty()) {
                keyboardView.keyboard.findKeyByCode(-17)?.let {
                    it.code = -16
                    it.label = ".com"
                    keyboardView.invalidateKey(it)
                }
            } else {
                keyboardView.keyboard.findKeyByCode(-16)?.let {
                    it.code = -17
                    it.label = "www."
                    keyboardView.invalidateKey(it)
                }
            }
        }
    }

    override fun onConfiguration(service: PlayKeyboardService, preference: SettingPreference) {
        autoCapsEnabled = preference.isAutoCapticalEnabled // 자동 대문자 설정 변경
    }

    open fun onDeleteKey(context: IMEContext, repeat: Boolean) {
        context.commit()
        context.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
    }

    open fun onEnterKey(context: IMEContext, repeat: Boolean) {
        context.commit()
        context.sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
    }

    override fun onFinishInputView(service: PlayKeyboardService, context: IMEContext) {
        context.commit()
    }

    /**
     * Codes of 0 and codes below -2000 are dropped before any other work. Codes -11, -10 and -3
     * commit composing text and clear shift first. Because the final else handles only positive
     * codes, -11 does nothing beyond that step.
     */
    override fun onKey(context: IMEContext, key: Int, x: Int, y: Int, repeat: Boolean) {
        val mode = keyboardManager.keyboardMode

        keyIntervalTimer.capture()

        if (key == 0 || key < -2000)
            return

        if (key == -11 || key == -10 || key == -3) {
            context.commit()
            keyboardManager.setShifted(false)
            keyboardManager.setShiftLock(false)
        }

        when (key) {
            -13 -> {
                onCancel(context)
                keyboardManager.pagingSymbolKeyboard()
            }
            -3 -> {
                onCancel(context)
                keyboardManager.changeToSymbolKeyboard()
            }
            -25 -> {
                // 커서 앞 글자로 한자 변환 팝업
                val okuriText = service.currentInputConnection.getTextBeforeCursor(1, 0)

                // When the character is missing or blank, the method returns at once, so
                // checkUriVariation and the previous-key tracking are skipped.
                if (okuriText == null || okuriText.isBlank()) {
                    return
                } else {
                    HanjaPopup(service, okuriText.toString())
                }
            }
            -24 -> {
                // Commits the text carried by the toolbox key, which has code -7.
                val toolboxKey = keyboardManager.getCurrentKeyboard()!!.findKeyByCode(-7)
                onText(context, toolboxKey.text)
            }
            -10 -> changeLanguage(context)
            -20 -> {
                onCancel(context)
                keyboardManager.setKeyboardMode(KeyboardMode.SYMBOL_NUMBER_3TO4)
            }
            -22, -21 -> onKeyChar(context, key, false)
            -17 -> context.commit("www.")
            -16 -> context.commit(".com")
            -7 -> {
                // Shows the toolbox tutorial only the first time, then sends the toolbox key's
                // inner code back through onKey. The nested call records the inner code as the
                // previous key, and this outer call then overwrites it with -7.
                val items = keyboardManager.getCurrentKeyboard()!!.findKeyByCode(-7)
                if (tutorialPreference.firstShortcut) {
                    KeyTutorialPopup(service).apply {
                        showOnKey(items!!, keyboardManager.keyboardView, 3, R.string.kbd_tutorial_toolbox)
                    }
                    tutorialPreference.firstShortcut = false
                }

                ServiceKeyboardAnalytics.onInputUsingToolbox()

                onKey(context, items.innerCode, x, y, false)
            }
            -18 -> ClientModuleBridge.openClientSettingShortcut(service)
            -6 -> {
                ActionKeyboardAnalytics.onClickUserLangSettingClick()
                ClientModuleBridge.openClientSetting(service)
                onCancel(context)
            }
            -23 -> voiceInputManager.triggerVoiceInput()
            Keyboard.KEYCODE_DELETE -> {
                // A one-shot shift is dropped on delete, but shift lock is kept.
                if (keyboardManager.isShifted() && !keyboardManager.isShiftLocked()) {
                    keyboardManager.setShifted(false)
                }
                onDeleteKey(context, false)
            }
            10 -> onEnterKey(context, false)
            else -> {
                if (key > 0) {
                    onKeyChar(context, key, repeat)
                }
            }
        }

        checkUriVariation(context)

        previousInputKey = key
        previousInputMode = keyboardManager.keyboardMode
    }

    /**
     * Commits any composing text first so that the new character lands after it rather than inside
     * it.
     */
    open fun onKeyChar(context: IMEContext, key: Int, repeat: Boolean) {
        context.commit()
        context.commit(key)
    }

    /**
     * Ctrl and Alt combinations return false and go to the app untouched. By Kotlin precedence the
     * repeat-count test applies only to the language-switch key, so Shift+Space and key code 1005
     * switch language on repeats too.
     */
    override fun onKeyDown(context: IMEContext, keyCode: Int, event: KeyEvent): Boolean {
        if (event.isCtrlPressed || event.isAltPressed)
            return false

        if (event.repeatCount == 0 && keyCode == KeyEvent.KEYCODE_LANGUAGE_SWITCH ||
            keyCode == KeyEvent.KEYCODE_SPACE && event.isShiftPressed ||
            keyCode == 1005
        ) {
            changeLanguage(context)
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            onDeleteKey(context, true)
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            onEnterKey(context, true)
            return true
        }

        return translateKeyDown(context, keyCode, event)
    }

    /**
     * Always returns false so that the key-up still reaches the app, and only the meta state is
     * updated.
     */
    override fun onKeyUp(context: IMEContext, keyCode: Int, event: KeyEvent): Boolean {
        mMetaState = MetaKeyKeyListener.handleKeyUp(mMetaState, keyCode, event)
        return false
    }

    /**
     * Shift (-1) walks through three states. The first press at t=0 sets shift. A second press at
     * t=600 ms is under the 1000 ms window, so shift lock turns on if the layout allows it; if
     * not, shift turns off. A press while locked clears both. A double press resets the timer to
     * 0, so a third quick press never counts as another double press.
     */
    override fun onPressed(context: IMEContext, primaryCode: Int, x: Int, y: Int) {
        immediateInputKey = primaryCode
        dragManager.isScrolling = false

        // Shift: DOUBLE_PUSH_INTERVAL 안에 다시 누르면 레이아웃이 허용할 때 Shift Lock
        if (primaryCode == -1) {
            val currentTime = System.currentTimeMillis()
            var doubleShifted: Boolean = keyboardManager.isShifted() && (currentTime - mLastCapTime) < DOUBLE_PUSH_INTERVAL
            if (doubleShifted) {
                mLastCapTime = 0
            } else {
                mLastCapTime = currentTime
            }

            val content = keyboardManager.currentKeyboardContent

            // Layouts that are not InputKeyboardContent skip this check, so a double press there
            // always turns on shift lock.
            if (doubleShifted && content is InputKeyboardContent) {
                doubleShifted = doubleShifted && content.layout.shiftLockEnabled
            }

            if (keyboardManager.isShiftLocked()) {
                keyboardManager.setShiftLock(false)
                keyboardManager.setShifted(false)
            } else {
                val shifted: Boolean = if (doubleShifted) true else !keyboardManager.isShifted()
                keyboardManager.setShifted(shifted)
                keyboardManager.setShiftLock(doubleShifted )
            }
            // Sends a shift down here and the matching shift up in onReleased, so the app sees
            // shift held for as long as the key is pressed.
            context.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT))
        }
        keyFX.vibrate()
        keyFX.play(primaryCode)
        dragManager.reset()
    }

    override fun onReleased(context: IMEContext, primaryCode: Int, x: Int, y: Int) {
        if (dragManager.isScrolling && tutorialPreference.firstScroll) {
            toolbarManager.hideTutorialPopup()
            TutorialPopup.showWhenFirstScroll(service)
            tutorialPreference.firstScroll = false
        }
        dragManager.isScrolling = false

        if (primaryCode == -1) {
            context.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT))
        }

        dragManager.reset()
    }

    /**
     * A horizontal swipe on the space bar switches layouts: a leftward swipe (start x greater than
     * current x) opens symbols, or returns to the language layout if symbols are already showing,
     * and a rightward swipe changes language. Any other drag moves the cursor when that setting is
     * on.
     */
    override fun onScroll(context: IMEContext, down: MotionEvent, scroll: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // 웹/이메일/비밀번호 입력에서는 제외
        if (keyboardManager.isWebEmailOrPassword) {
            return false
        }

        if (keyboardPreference.swipeLayoutSwithchEnabled &&
            immediateInputKey == 32
        ) {
            if (gestureManager.onScrollSpaceBar(down, scroll, distanceX, distanceY)) {
                if (down.x > scroll.x) {
                    if (keyboardManager.keyboardMode != KeyboardMode.SYMBOLS) {
                        context.commit()
                        keyboardManager.setShifted(false)
                        keyboardManager.setShiftLock(false)
                        onCancel(context)
                        keyboardManager.changeToSymbolKeyboard()
                    } else {
                        changeLanguage(context)
                    }
                } else {
                    changeLanguage(context)
                }
                return true
            }
        } else if (keyboardPreference.isMovingCursorOnDragEnabled) {
            return dragManager.onScroll(down, scroll, distanceX, distanceY)
        }

        return false
    }

    override fun onStartInputView(service: PlayKeyboardService, context: IMEContext, attr: EditorInfo) {
        service.commitComposition()
        // Clears the hardware meta state so that modifier keys held in the last field do not carry
        // over.
        mMetaState = 0

        service.getManager(KeyboardManager::class.java)?.also {
            // Shift is cleared before checkAutoCapital runs, so it is on only if the new field's
            // text calls for a capital.
            it.setShiftLock(false)
            it.setShifted(false)
            checkAutoCapital(context)
            checkUriVariation(context)
        }
    }

    /**
     * A partial suggestion covers only the start of the composing text. For example, with
     * "helloworld" composing and a builder of length 5, the suggested word is committed and
     * "world" stays composing. A suggestion search then continues on that rest, or a next-word
     * search runs when nothing is left.
     */
    override fun onSuggestionAdopted(context: IMEContext, suggestion: Suggestion) {

        if (suggestion is PartialSuggestion) {

            val composingString = context.composingText.text.toString()
            val substring = composingString.substring(suggestion.builder.length)

            context.composingText.clear()
            context.commit(suggestion.displayedTextOrWord)
            context.composingText.set(substring)

            if (appendSpaceAfterSuggestionAdopted) {
                context.commit(' ')
            }

            if (substring.isNotEmpty()) {
                checkSuggestionOnComposing(context)
            } else {
                wordSuggestionManager.findNextWordSuggestion(suggestion.displayedTextOrWord)
            }

        } else if (suggestion is NextWordSuggestion) {
            // A next-word suggestion is placed after the committed text, separated by the spacing
            // string.
            context.commit()
            context.commit(spacing)

            context.commit(suggestion.displayedTextOrWord)
        } else {
            context.composingText.clear()
            context.commit(suggestion.displayedTextOrWord)
        }
    }

    override fun onText(context: IMEContext, text: CharSequence) {
        context.commit()
        context.commit(text)
    }

    /**
     * Stores the chosen index on the key and updates the toolbox key on the current keyboard view,
     * then handles the key's code as if it had been tapped.
     */
    override fun onToolBoxKey(context: IMEContext, toolBoxKey: ToolBoxKey, index: Int) {
        val keyboardView = keyboardManager.keyboardView

        toolBoxKey.index = index


        keyboardManager.toolboxUpdater.setToolboxKey(service, toolBoxKey, keyboardView)
        onKey(context, toolBoxKey.code, 0, 0, false)
    }

    override fun onUpdateSelection(context: IMEContext, oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int, candidatesStart: Int, candidatesEnd: Int) {
        cursorPosition = newSelStart

        if (keyboardManager.keyboardMode == KeyboardMode.LANGUAGE) {
            // 선택 영역이 조합 영역 밖으로 바뀌면 조합 중인 텍스트를 확정하고 상태를 갱신한다.
            if (newSelEnd != candidatesEnd && candidatesStart != -1) {
                context.commit()

                checkAutoCapital(context)
                checkUriVariation(context)

                context.removeSuggestion()
                onCancel(context)
            }
        }
    }

    /**
     * Left empty here; subclasses that keep composing state reset it in this method.
     */
    override fun onCancel(context: IMEContext) {
        // Do nothing.
    }
}
