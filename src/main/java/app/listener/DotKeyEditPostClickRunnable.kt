/*
 * Passes a DotKeyEditClickRunnable to the fragment's activity so the simulated key click runs on
 * the UI thread.
 */
package app.listener

import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingDotKeyEditFragment

internal class DotKeyEditPostClickRunnable(private val fragment: SettingDotKeyEditFragment) : Runnable {
    override fun run() {
        fragment.requireActivity().runOnUiThread(DotKeyEditClickRunnable(fragment))
    }
}
