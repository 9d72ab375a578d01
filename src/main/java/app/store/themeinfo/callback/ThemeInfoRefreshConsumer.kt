/*
 * Runs on any response, whatever its status. It first rebuilds the price layout, then reloads the
 * theme through ThemeInfoActivity.loadThemeData.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

/**
 * Consumer for handling theme info refresh.
 */
class ThemeInfoRefreshConsumer(private val activity: ThemeInfoActivity) : Consumer<Response<*>> {
    /**
     * The response is never read, so a failed call refreshes the screen just like a successful
     * one.
     */
    override fun accept(voidResponse: Response<*>) {
        activity.initThemePriceLayout()
        ThemeInfoActivity.loadThemeData(activity)
    }
}
