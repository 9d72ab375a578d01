package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.hanja

/**
 * Told by the hanja lists when a hanja was typed, so that the popup holding them closes.
 */
interface InputCallback {
    fun dismissPopup()
}
