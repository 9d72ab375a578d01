package app.migration.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.ChannelIOWebViewActivity
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import retrofit2.Response

/**
 * Logs the outcome of a brand theme participation request from the web view. On failure it also
 * shows the error body and records the HTTP status code.
 */
class ThemeEventConsumer(private val activity: ChannelIOWebViewActivity, private val themeId: String) : Consumer<Any> {
    override fun accept(t: Any?) {
        val res = t as Response<*>
        if (res.isSuccessful) {
            // "WebView Event" is passed to both analytics calls as the source label.
            ServiceStoreAnalytics.logBrandThemeParticipateComplete(themeId, "WebView Event")
        } else {
            activity.showErrorResponse(res.errorBody())
            ServiceStoreAnalytics.logBrandThemeParticipateFail(themeId, "WebView Event", res.code())
        }
    }
}
