/*
 * Forwards each editor operation to the service's current InputConnection, read anew on each call,
 * and mirrors the composing text in a local buffer. Both commit forms empty that buffer after the
 * editor has taken the text.
 */
package kr.pelnolia.keyboardsdk.ime

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import kr.pelnolia.keyboardsdk.PlayKeyboardService

/**
 * The editor of the service's current input connection. Without a connection, edits do nothing
 * and the text before the cursor is empty.
 */
class IMEContextImpl(val service: PlayKeyboardService) : IMEContext {

    val ic: InputConnection?
        get() = service.currentInputConnection

    override val composingText: IMEContext.ComposingText = object : IMEContext.ComposingText() {
        override fun onChanged() {
            // The cursor position 1 puts the cursor right after the composing text.
            ic?.setComposingText(text, 1)
        }
    }

    override val currentWord: String?
        get() {
            val before = getTextBeforeCursor(MAX_WORD_LENGTH)
            // With no whitespace, indexOfLast gives -1, so the whole read text is the word. For
            // "hi there" the word is "there". A trailing space gives an empty word, hence null. A
            // word longer than 32 characters yields only its last 32.
            val word = before.substring(before.indexOfLast { it.isWhitespace() } + 1)
            return word.ifEmpty { null }
        }

    override fun commit() {
        ic?.finishComposingText()
        // Only the buffer is emptied. Calling set here would call onChanged and remove the text
        // just finished.
        composingText.text.setLength(0)
    }

    override fun commit(text: CharSequence) {
        ic?.commitText(text, 1)
        composingText.text.setLength(0)
    }

    override fun commit(code: Int) {
        // toChars makes a surrogate pair for code points above the BMP.
        commit(String(Character.toChars(code)))
    }

    override fun commit(c: Char) {
        commit(c.toString())
    }

    override fun getTextBeforeCursor(length: Int): String {
        return ic?.getTextBeforeCursor(length, 0)?.toString() ?: ""
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int) {
        ic?.deleteSurroundingText(beforeLength, afterLength)
    }

    override fun sendDownUpKeyEvents(keyCode: Int) {
        service.sendDownUpKeyEvents(keyCode)
    }

    override fun sendKeyEvent(event: KeyEvent) {
        ic?.sendKeyEvent(event)
    }

    override fun performEditorAction(action: Int) {
        ic?.performEditorAction(action)
    }

    override fun removeSuggestion() {
        service.topBarManager.removeSuggestions()
    }

    companion object {
        private const val MAX_WORD_LENGTH = 32
    }
}
