/*
 * Tracks the word under the cursor for a Vietnamese QWERTY layout by reading it back from the
 * editor rather than buffering keys, so composing is refreshed from the text before the cursor on
 * each key and on each adopted suggestion. A code listed in specialKeyCode replaces that word with
 * the converter's output, and any other code is committed as typed. Space and Enter pass the
 * finished word to the suggestion manager to learn, then clear suggestions and composing. Each
 * handler does its own work before delegating to BaseIME.
 */
package kr.pelnolia.keyboardsdk.ime

import android.view.inputmethod.EditorInfo
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.ime.vietnamese.VietnameseWordConverter
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

class VietnameseQwertyIME(service: PlayKeyboardService) :
    BaseIME(service) {

    private var vietnameseWordConverter: VietnameseWordConverter

    /**
     * Last word read from before the cursor; while it is empty, space and Enter learn nothing and
     * leave suggestions alone.
     */
    private var composing: String

    /**
     * Codes that transform the preceding word instead of being inserted; every other code is
     * committed directly in onKeyChar.
     */
    private val specialKeyCode = arrayOf(0x309, 0x300, 0x301, 0x323, 0x303)

    init {
        vietnameseWordConverter = VietnameseWordConverter()
        composing = ""
    }

    fun clear() {
        composing = ""
    }

    /**
     * Keeps up to 100 characters before the cursor, dropping text through the last space; with no
     * space the whole text stays. Example: "ab cd ef" gives "ef".
     */
    fun currentContextToString(context: IMEContext): String {
        var content =
            context.getTextBeforeCursor(100).toString()
        if (content.isNotEmpty())
            // A trailing space leaves nothing after it, so "ab " gives an empty string and the
            // delete and key handlers treat it as no current word.
            content = content.substring(content.lastIndexOf(' ') + 1, content.length)
        return content
    }

    override fun onCancel(context: IMEContext) {
        super.onCancel(context)
        clear()
    }

    override fun onDeleteKey(context: IMEContext, isLongPress: Boolean) {
        val str = currentContextToString(context)
        // This check runs before the base deletion, so it sees the text as it was before this
        // delete removes anything.
        if (str.isEmpty()) {
            toolbarManager.removeSuggestions()
        } else {
            checkSuggestion(context)
        }
        super.onDeleteKey(context, isLongPress)
    }

    override fun onEnterKey(context: IMEContext, isLongPress: Boolean) {
        if (composing.isNotEmpty()) {
            wordSuggestionManager.learn(composing)
            toolbarManager.removeSuggestions()
            clear()
        }
        super.onEnterKey(context, isLongPress)
    }

    override fun onKey(context: IMEContext, keyCode: Int, x: Int, y: Int, isLongPress: Boolean) {
        // Only the space key ends the word here; other keys pass to the base handler with
        // composing unchanged.
        if (composing.isNotEmpty() && keyCode == ' '.code) {
            wordSuggestionManager.learn(composing)
            toolbarManager.removeSuggestions()
            clear()
        }
        super.onKey(context, keyCode, x, y, isLongPress)
    }

    override fun onKeyChar(context: IMEContext, code: Int, isLongPress: Boolean) {
        composing = currentContextToString(context)
        // The word was just re-read from the editor, so the conversion acts on the real text; with
        // no word before the cursor, a special code is dropped without inserting anything.
        if (specialKeyCode.contains(code)) {
            if (composing.isNotEmpty()) {
                val word = vietnameseWordConverter.wordConverter(composing, code)
                // The old word is removed by its length and the converted word is committed in its
                // place, e.g. a 3-character word is removed with deleteSurroundingText(3, 0).
                context.deleteSurroundingText(composing.length, 0)
                context.commit(word)
            }
        } else {
            context.commit(code)
            // composing is refreshed only for characters the converter accepts; otherwise it keeps
            // the word read before this commit.
            if (vietnameseWordConverter.isAlaphaVietnamese(code.toChar()))
                composing = currentContextToString(context)
        }
        checkSuggestion(context)
        callAnalyzer(context)
    }

    override fun onStartInputView(service: PlayKeyboardService, context: IMEContext, attr: EditorInfo) {
        super.onStartInputView(service, context, attr)
        clear()
    }

    override fun onSuggestionAdopted(context: IMEContext, suggestion: Suggestion) {
        composing = currentContextToString(context)
        // The length comes from a fresh read of the editor, not the stored composing, so the
        // deletion matches the text actually before the cursor.
        context.deleteSurroundingText(composing.length,0)

        callAnalyzer(context)
        toolbarManager.removeSuggestions()
        super.onSuggestionAdopted(context, suggestion)
    }
}
