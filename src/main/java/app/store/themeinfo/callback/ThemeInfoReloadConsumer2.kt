/*
 * On any response, success or not, rebuilds the price layout and then fetches theme data again;
 * the response itself is never read.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

internal class ThemeInfoReloadConsumer2(private val activity: ThemeInfoActivity) : Consumer<Response<*>> {

    @Throws(Exception::class)
    override fun accept(response: Response<*>) {
        activity.initThemePriceLayout()
        activity.fetchThemeData()
    }
}
