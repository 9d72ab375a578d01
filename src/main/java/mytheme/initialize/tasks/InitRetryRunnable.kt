/*
 * Requests the theme list only when initialization is not yet recorded in preferences and no
 * download is running.
 */
package mytheme.initialize.tasks

import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity

class InitRetryRunnable(
    private val activity: MyThemeInitializeActivity
) : Runnable {

    override fun run() {
        if (!activity.applicationPreference.isMyThemeInitialized && !activity.isDownloading) {
            activity.requestThemeList()
        }
    }
}
