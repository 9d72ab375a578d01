/*
 * Requests the theme list on each incoming event, but skips it while isDownloading is set.
 */
package mytheme.initialize.tasks

import io.reactivex.functions.Consumer
import kotlin.Unit
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity

class InitRetryConsumer(
    private val activity: MyThemeInitializeActivity
) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        if (!activity.isDownloading) {
            activity.requestThemeList()
        }
    }
}
