/*
 * Declares the callbacks an input engine handles: the service's configuration and input-view
 * lifecycle, key and touch events, text, tool box keys, adopted suggestions, selection changes and
 * cancel. Every event call receives the IMEContext to edit through, so an engine needs no editor
 * reference of its own.
 */
package kr.pelnolia.keyboardsdk.ime

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

/**
 * An input engine: turns the keyboard's and the hardware keyboard's events into edits of the
 * editor through an [IMEContext].
 */
interface IME {
    fun onConfiguration(service: PlayKeyboardService, preference: SettingPreference)

    fun onStartInputView(service: PlayKeyboardService, context: IMEContext, attr: EditorInfo)

    fun onFinishInputView(service: PlayKeyboardService, context: IMEContext)

    fun onKey(context: IMEContext, key: Int, x: Int, y: Int, repeat: Boolean)

    fun onKeyDown(context: IMEContext, keyCode: Int, event: KeyEvent): Boolean

    fun onKeyUp(context: IMEContext, keyCode: Int, event: KeyEvent): Boolean

    fun onPressed(context: IMEContext, primaryCode: Int, x: Int, y: Int)

    fun onReleased(context: IMEContext, primaryCode: Int, x: Int, y: Int)

    /**
     * The parameters follow the Android GestureDetector's onScroll, with the context added.
     */
    fun onScroll(context: IMEContext, down: MotionEvent, scroll: MotionEvent, distanceX: Float, distanceY: Float): Boolean

    fun onText(context: IMEContext, text: CharSequence)

    fun onToolBoxKey(context: IMEContext, toolBoxKey: ToolBoxKey, index: Int)

    fun onSuggestionAdopted(context: IMEContext, suggestion: Suggestion)

    /**
     * The offsets are those of the Android input method service's onUpdateSelection.
     */
    fun onUpdateSelection(
        context: IMEContext,
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int,
    )

    fun onCancel(context: IMEContext)
}
