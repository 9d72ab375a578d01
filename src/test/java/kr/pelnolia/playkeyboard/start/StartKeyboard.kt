package kr.pelnolia.playkeyboard.start

import kr.pelnolia.keyboardsdk.BoundKeyboard
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The keyboard's start on a Korean-language device: PlayKeyboardService bound to a text field as Android binds it, the keys named in -Dkeys
 * (space-separated; a key's label, its character, or its code such as -5 for delete) pressed on the keyboard view,
 * then the field's text printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class StartKeyboard {
    @Test
    fun start() {
        val kbd = BoundKeyboard()
        val keys = System.getProperty("keys", "").split(" ").filter { it.isNotEmpty() }
        println("== keys: ${kbd.view.keyboard.keys.joinToString(" ") { it.label?.toString() ?: it.code.toString() }}")
        keys.forEach { kbd.press(kbd.key(it)) }
        println("== field: ${kbd.text}")
    }
}
