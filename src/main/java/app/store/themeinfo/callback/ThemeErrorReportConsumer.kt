package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

/**
 * Consumer that handles the result of a brand theme participation request.
 *
 * Checks validity of retrofit response. If not successful, an [ErrorDialog] is shown to the user with the server's error message or null,
 * and the failure is logged. Otherwise the completion is logged.
 */
class ThemeErrorReportConsumer(private val activity: ThemeInfoActivity) : Consumer<Response<Void>> {
    override fun accept(response: Response<Void>) {
        if (!response.isSuccessful) {
            // The error message is null when the error body cannot be parsed, and the dialog still
            // gets its defaults. The dialog is kept on the activity before it is shown.
            activity.errorDialog = ErrorDialog.getInstance(activity).setContent(
                RxNetworkHelper.parseErrorResponse(response.errorBody())?.message
            )
            
            // The failure log carries the raw HTTP status code, for example 400 or 500.
            ServiceStoreAnalytics.logBrandThemeParticipateFail(activity.themeData.themeId, activity.themeData.brandType.name, response.raw().code())
            activity.errorDialog!!.show()
            // Returning here keeps a failed request from also being logged as complete.
            return
        }
        ServiceStoreAnalytics.logBrandThemeParticipateComplete(activity.themeData.themeId, activity.themeData.brandType.name)
    }
}
