/*
 * Simulates a tap on the fragment's ninth key view, and does nothing when that view is null.
 */
package app.listener

import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingDotKeyEditFragment

internal class DotKeyEditClickRunnable(private val fragment: SettingDotKeyEditFragment) : Runnable {
    override fun run() {
        fragment.ninthKeyView?.performClick()
    }
}
