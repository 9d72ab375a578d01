/*
 * Runnable that hands LoginTypeRunnable to runOnUiThread, which runs it at once on the UI thread
 * or otherwise posts it there.
 */
package app.ui.activity

import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class PostUiThreadRunnable(private val activity: LoginActivity) :
    Runnable {
    override fun run() {
        activity.runOnUiThread(
            LoginTypeRunnable(
                activity
            )
        )
    }
}
