/*
 * Posts ApplyCustomThemeRunnable to the Looper of the calling thread, so the custom theme is
 * applied on a later pass of that thread's message queue rather than inline.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.os.Handler
import app.mytheme.fragment.callbacks.ApplyCustomThemeRunnable

internal class DownloadAndApplyCustomThemeAction(private val fragment: MyThemeFragment, private val themeId: String) : () -> Unit {

    override fun invoke() {
        val uiHandler = Handler()
        uiHandler.post(ApplyCustomThemeRunnable(fragment, themeId))
    }
}
