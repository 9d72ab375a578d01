package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

/**
 * Consumer for handling theme info update.
 *
 * Re-initializes the price layout and fetches the theme data again.
 */
class ThemeInfoUpdateConsumer(private val activity: ThemeInfoActivity) : Consumer<Response<*>> {
    /**
     * The response is ignored, so this runs for successful and unsuccessful responses alike.
     */
    override fun accept(voidResponse: Response<*>) {
        activity.initThemePriceLayout()
        activity.fetchThemeData()
    }
}
