/*
 * Editor-side view that composers write through: a non-null composingText marks an active
 * composition, and committing appends it and resets it to null.
 */
package kr.pelnolia.keyboardsdk.ime.composer

interface ComposerInterface {
    var composingText: String?
    fun delete(beforeLength: Int, afterLength: Int)
    fun append(text: String)

    fun isComposing(): Boolean {
        return composingText != null
    }

    fun commitComposing() {
        if (isComposing()) {
            append(composingText!!)
            composingText = null
        }
    }

    fun stopComposing() {
        composingText = null
    }

}
