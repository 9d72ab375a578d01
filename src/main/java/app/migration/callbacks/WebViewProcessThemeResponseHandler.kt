/*
 * Reports the outcome of a brand-theme participation request from the process web view. A response
 * outside 200–299 shows its error body on the activity and logs a failure with its HTTP code. Any
 * other response logs completion, tagged with the theme id and "WebView Event".
 */
package app.migration.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.WebViewProcessActivity
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import retrofit2.Response

class WebViewProcessThemeResponseHandler(
    private val activity: WebViewProcessActivity,
    private val themeId: String
) : Consumer<Response<*>> {
    override fun accept(t: Response<*>) {
        if (!t.isSuccessful) {
            activity.showErrorResponse(t.errorBody())
            ServiceStoreAnalytics.logBrandThemeParticipateFail(
                themeId,
                "WebView Event",
                t.code()
            )
        } else {
            ServiceStoreAnalytics.logBrandThemeParticipateComplete(
                themeId,
                "WebView Event"
            )
        }
    }
}
