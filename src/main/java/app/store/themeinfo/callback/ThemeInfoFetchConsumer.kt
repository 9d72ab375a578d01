package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

/**
 * Consumer that refreshes the review fields, the theme info and the price layout.
 */
class ThemeInfoFetchConsumer(private val activity: ThemeInfoActivity) : Consumer<Response<*>> {
    /**
     * Any response type is accepted and ignored. The three refreshes run in this order.
     */
    override fun accept(response: Response<*>) {
        ThemeInfoActivity.updateReviewFields(activity)
        activity.requestThemeInfo()
        activity.initThemePriceLayout()
    }
}
