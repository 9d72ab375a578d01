/*
 * Calls KeyboardEnableActivity.selectKeyboard() when run, so the call can be handed to anything
 * that takes a Runnable.
 */
package app.keyboardenable.listener

import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity

class KeyboardEnableRunnable(private val activity: KeyboardEnableActivity) : Runnable {

    override fun run() {
        activity.selectKeyboard()
    }
}
