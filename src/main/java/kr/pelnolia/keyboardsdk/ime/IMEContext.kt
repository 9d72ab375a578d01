package kr.pelnolia.keyboardsdk.ime

import android.view.KeyEvent

/**
 * The editor as an input engine sees it: text committed at the cursor, the composing text shown
 * in place, and a few editor actions.
 */
interface IMEContext {
    val composingText: ComposingText

    /**
     * The word just before the cursor (back to the last space), or null when there is none.
     */
    val currentWord: String?

    /**
     * Commits the composing text as it is shown and ends composing.
     */
    fun commit()

    /**
     * Commits the text in place of the composing text, which ends composing.
     */
    fun commit(text: CharSequence)

    fun commit(code: Int)

    fun commit(c: Char)

    fun getTextBeforeCursor(length: Int): String

    fun deleteSurroundingText(beforeLength: Int, afterLength: Int)

    fun sendDownUpKeyEvents(keyCode: Int)

    fun sendKeyEvent(event: KeyEvent)

    fun performEditorAction(action: Int)

    fun removeSuggestion()

    /**
     * The composing text: [set] and [clear] show the change in the editor at once, while edits of
     * [text] itself take effect with the next change or commit.
     */
    open class ComposingText {
        val text: StringBuilder = StringBuilder()

        fun set(value: CharSequence?) {
            text.setLength(0)
            if (value != null) {
                text.append(value)
            }
            onChanged()
        }

        /**
         * Removes the composing text from the editor without committing it.
         */
        fun clear() = set(null)

        fun isEmpty(): Boolean = text.isEmpty()

        override fun toString(): String = text.toString()

        /**
         * Shows [text] in the editor.
         */
        protected open fun onChanged() {
        }
    }
}
