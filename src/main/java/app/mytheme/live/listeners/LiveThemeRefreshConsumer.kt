/*
 * Rx consumer that handles each live-motion refresh event by reloading the live theme and then
 * rebuilding the activity's view models, in that order.
 */
package app.mytheme.live.listeners

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import kr.pelnolia.playkeyboard.util.RxEvents

class LiveThemeRefreshConsumer(private val activity: CustomLiveThemeActivity) :
    Consumer<RxEvents.EventRefreshLiveMotion> {
    @Throws(Exception::class)
    override fun accept(refreshLiveMotion: RxEvents.EventRefreshLiveMotion) {
        activity.loadLiveTheme()
        activity.initViewModels()

    }

}
