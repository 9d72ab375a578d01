/*
 * Runnable that, when run, calls launchApp on the held MainActivity.
 */
package app.main.callbacks

import kr.pelnolia.playkeyboard.MainActivity

class ActivityRefresher(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.launchApp()
    }
}
