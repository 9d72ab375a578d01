/*
 * Handles punctuation keys for a 12-key layout: both negative key codes start with a period, and
 * pressing the same key again before the interval elapses swaps the last character for the next
 * symbol in that key's cycle. lastKey and lastInput decide whether a press continues a cycle, and
 * changing keys or deleting breaks it. Any other code, or a slow repeat, commits pending
 * composition and appends the character.
 */
package kr.pelnolia.keyboardsdk.ime.composer

import kr.pelnolia.keyboardsdk.util.IntervalTimer

class Key12SpecialComposer(intervalMillis: Long) : Composer {

    override val id = "Key12Special_0.1"
    override val supportingLanguages: Array<String> = arrayOf(
        "en", "ko"
    )

    val intervalTimer = IntervalTimer(intervalMillis)

    /**
     * Code of the symbol last appended; it is 0 after a new session or a key change and -1 after a
     * delete, and neither matches any cycle step.
     */
    var lastInput = 0

    private var lastKey = 0

    override fun onStartInput(cif: ComposerInterface) {
        lastInput = 0
    }

    override fun onFinishInput(cif: ComposerInterface) {
        cif.commitComposing()
    }

    override fun onKeyInput(cif: ComposerInterface, input: Int) {
        intervalTimer.capture()
        // Switching keys breaks the cycle, so pressing -22 right after -21 appends a new period
        // instead of changing the previous symbol.
        if (input != lastKey) lastInput = 0
        lastKey = input
        val inputChar =
            when (input) {
                -22 -> '.'
                -21 -> '.'
                else -> {
                    Character.toChars(input)[0]
                }
            }
        // Key -21 cycles through . , ? ! and key -22 through . , - /, both wrapping back to a
        // period; each step deletes one character and appends the next, e.g. three quick presses
        // of -22 show ., then , then -.
        if (input == -21 && lastInput == '.'.code && !intervalTimer.isElapsed()) {
            //마침표 -> 쉼표
            cif.delete(1, 0)
            cif.append(",")
            lastInput = ','.code
        } else if (input == -21 && lastInput == ','.code && !intervalTimer.isElapsed()) {
            //쉼표 -> 물음표
            cif.delete(1, 0)
            cif.append("?")
            lastInput = '?'.code
        } else if (input == -21 && lastInput == '?'.code && !intervalTimer.isElapsed()) {
            //물음표 -> 느낌표
            cif.delete(1, 0)
            cif.append("!")
            lastInput = '!'.code
        } else if (input == -21 && lastInput == '!'.code && !intervalTimer.isElapsed()) {
            //느낌표 -> 마침표
            cif.delete(1, 0)
            cif.append(".")
            lastInput = '.'.code
        } else if (input == -22 && lastInput == '.'.code && !intervalTimer.isElapsed()) {
            //마침표 -> 쉼표
            cif.delete(1, 0)
            cif.append(",")
            lastInput = ','.code
        } else if (input == -22 && lastInput == ','.code && !intervalTimer.isElapsed()) {
            //쉼표 -> 대쉬
            cif.delete(1, 0)
            cif.append("-")
            lastInput = '-'.code
        } else if (input == -22 && lastInput == '-'.code && !intervalTimer.isElapsed()) {
            //대쉬 -> 슬래쉬
            cif.delete(1, 0)
            cif.append("/")
            lastInput = '/'.code
        } else if (input == -22 && lastInput == '/'.code && !intervalTimer.isElapsed()) {
            //슬래쉬 -> 마침표
            cif.delete(1, 0)
            cif.append(".")
            lastInput = '.'.code
        } else {
            cif.commitComposing()
            // Negative codes append their mapped period, and other codes append the full code
            // point, while lastInput keeps only the first char of it.
            cif.append(if (input < 0) inputChar.toString() else String(Character.toChars(input)))
            lastInput = inputChar.code
        }
    }

    override fun onKeyDelete(cif: ComposerInterface): Boolean {
        // After a delete, the next punctuation press starts a fresh cycle instead of altering the
        // text before the cursor.
        lastInput = -1
        return true
    }

}
