/*
 * Event name constants; keyboard_close is the only one defined.
 */
package kr.pelnolia.keyboardsdk

object KeyboardEvents {
    const val KEYBOARD_CLOSE = "keyboard_close"
}
