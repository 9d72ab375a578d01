/*
 * Keyboard content that carries only a mode and a view, with no input handler or layout.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import android.view.View

open class UtilityKeyboardContent(
    mode: KeyboardMode,
    view: View,
) : KeyboardContent(mode, view) {
}
