/*
 * On an initialization error, clears isDownloading so the retry paths may request again; the error
 * itself is not logged.
 */
package mytheme.initialize.tasks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity

class InitFailureHandler(
    private val activity: MyThemeInitializeActivity
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        activity.isDownloading = false
    }
}
