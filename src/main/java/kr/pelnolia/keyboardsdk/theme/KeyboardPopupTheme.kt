/*
 * Holds the popup styles for the key preview and the mini keyboard, each built from its own
 * section of theme data using the same loader.
 */
package kr.pelnolia.keyboardsdk.theme

import kr.pelnolia.keyboardsdk.data.model.theme.KeyboardThemeData

data class KeyboardPopupTheme(var preview: KeyPopupTheme?, val minikeyboard: KeyPopupTheme?) {
    companion object {
        fun fromData(data: KeyboardThemeData.Popup, loader: IKeyboardThemeResources): KeyboardPopupTheme {
            return KeyboardPopupTheme(
                KeyPopupTheme.fromData(data.preview, loader),
                KeyPopupTheme.fromData(data.minikeyboard, loader)
            )
        }
    }
}
