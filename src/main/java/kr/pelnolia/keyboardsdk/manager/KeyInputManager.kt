/*
 * Forwards key, text, scroll and selection events from the main keyboard view and the input
 * service to whichever IME is active. The manager registers itself as the keyboard view's action
 * listener once the input view exists, so key actions only arrive after that point. The target IME
 * is looked up again on every call, and all calls share one lazily built context. When no IME is
 * found, calls do nothing and any Boolean result is false.
 */
package kr.pelnolia.keyboardsdk.manager

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.model.layout.InputKeyboardContent
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.keyboard.DragManager
import kr.pelnolia.keyboardsdk.ime.IME
import kr.pelnolia.keyboardsdk.ime.IMEContext
import kr.pelnolia.keyboardsdk.ime.IMEContextImpl
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey

class KeyInputManager(
    service: PlayKeyboardService,
    private val contentView: View,
) : BaseManager(service), KeyboardBaseView.KeyboardActionListener {
    companion object {
        const val TAG = "KeyInputManager"
    }

    private val manager: KeyboardManager by lazy {
        service.keyboardManager
    }

    /**
     * Looked up on every access, so switching keyboards changes the target without re-registering.
     * If the current content is not an InputKeyboardContent, or its ime is null, the language
     * keyboard's ime is used instead, which may itself be null.
     */
    private val ime: IME? get() {
        return (manager.currentKeyboardContent as? InputKeyboardContent)?.ime ?: manager.currentLanguageKeyboard.ime
    }

    /**
     * One IMEContextImpl is built on first use and passed to every IME call.
     */
    val context: IMEContext by lazy {
        IMEContextImpl(service)
    }

    /**
     * Theme changes are ignored here.
     */
    override fun onKeyboardThemeChanged(theme: KeyboardTheme) {

    }

    override fun onKeyboardConfigurationChanged(pref: SettingPreference) {
        // Every InputKeyboardContent gets the new settings, not only the active one; contents
        // without an ime are skipped.
        manager.keyboards.filterIsInstance<InputKeyboardContent>().forEach { content ->
            content.ime?.onConfiguration(service, pref)
        }
    }

    override fun onInputViewCreated(keyboardManager: KeyboardManager, view: View) {
        // The content view must contain R.id.main_keyboard.
        contentView.findViewById<MainKeyboardView>(R.id.main_keyboard)
            .setOnKeyboardActionListener(this)
    }

    override fun onStartInputView(
        attribute: EditorInfo,
        restarting: Boolean
    ) {
        ime?.onStartInputView(service, context, attribute)
    }

    override fun onFinishInputView() {
        ime?.onFinishInputView(service, context)
    }

    override fun onKey(primaryCode: Int, x: Int, y: Int) {
        // A touch that moved the cursor by dragging types nothing when it lifts.
        if (service.getManager(DragManager::class.java)?.isScrolling == true) return
        ime?.onKey(context, primaryCode, x, y, false)
    }

    override fun onFirstDownKey(primaryCode: Int) {

    }

    override fun onPress(primaryCode: Int) {
        // Press and release events carry no coordinates, so 0, 0 is passed.
        ime?.onPressed(context, primaryCode, 0, 0)
    }

    override fun onRelease(primaryCode: Int) {
        ime?.onReleased(context, primaryCode, 0, 0)
    }

    /**
     * Swipes in all four directions are accepted and dropped; none reach the IME.
     */
    override fun swipeRight() {

    }

    override fun swipeLeft() {

    }

    override fun swipeDown() {

    }

    override fun swipeUp() {

    }

    override fun onText(text: CharSequence) {
        ime?.onText(context, text)
    }

    override fun onToolBoxKey(key: ToolBoxKey, primaryCode: Int) {
        ime?.onToolBoxKey(context, key, primaryCode)
    }

    override fun onCancel() {
        ime?.onCancel(context)
    }

    /**
     * Selection changes are passed through unchanged, candidate range included.
     */
    fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        ime?.onUpdateSelection(context, oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
    }

    /**
     *  KeyboardView에서 스크롤을 감지했을 경우 해당 Listener를 호출합니다.
     */
    override fun onScroll(
        down: MotionEvent,
        scroll: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // With no IME this returns false, so the scroll counts as not consumed.
        return ime?.onScroll(context, down, scroll, distanceX, distanceY) ?: false
    }

    /**
     * A false result reports the key as unhandled, both when there is no IME and when the IME
     * declines it.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return ime?.onKeyDown(context, keyCode, event) ?: false
    }

    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return ime?.onKeyUp(context, keyCode, event) ?: false
    }
}
