package app.ui.activity

import io.reactivex.Single
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class ThemeRefreshConsumer(private val themeDownloadList: ArrayList<*>) : Consumer<Single<Boolean>> {
    /**
     * The emitted Single is ignored; only a non-empty download list decides whether the refresh is
     * posted.
     */
    override fun accept(t: Single<Boolean>) {
        // if there are any download action
        if (themeDownloadList.isNotEmpty()) {
            // post theme info refresh event
            RxBus.publish(RxEvents.EventThemeInfoRefresh())
        }
    }
}
