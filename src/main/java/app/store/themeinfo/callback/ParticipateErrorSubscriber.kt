/*
 * Builds and shows the failure dialog for a brand theme participation request, as the body of a
 * Single<Boolean>. It sets the title, takes the message from the parsed error body when there is
 * one, adds a retry button only for HTTP 403, always adds a close button, stores the dialog on the
 * activity and shows it. The subscriber never calls the emitter itself; it hands it to the dismiss
 * listener. The failure is logged to analytics with the theme id, the brand type name and the
 * status code.
 */
package app.store.themeinfo.callback

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.R as AppR
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ParticipateErrorCloseAction
import retrofit2.Response

class ParticipateErrorSubscriber internal constructor(internal val activity: BrandThemeParticipatePageActivity, private val response: Response<*>) : SingleOnSubscribe<Boolean> {

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val builder = SimpleErrorDialog.Builder(activity)
        builder.setTitle(AppR.string.dlg_join_title)
        val errorResponse = RxNetworkHelper.parseErrorResponse(response.errorBody())
        // If the error body can't be parsed, or it has no message, builder.message is left as the
        // builder had it.
        if (errorResponse != null) {
            val message = errorResponse.message
            if (message != null)
                builder.message = message
        }

        // Only a 403 gets the detail text and the retry button; any other code shows the close
        // button alone.
        if (response.code() == 403) {
            builder.setDetail(AppR.string.error_detail_duplicate)
            builder.setLeftButtonWithDefaults(AppR.string.btn_try_again_and_again, listener = ParticipateErrorRetryListener(activity))
        }

        builder.setRightButton(R.string.btn_close, true, ParticipateErrorCloseAction(activity))
        val errorDialog = builder.build()
        activity.simpleErrorDialog = errorDialog
        // The emitter is passed on here, so whatever the Single emits is tied to dismissing this
        // dialog.
        errorDialog.show(true).setOnDismissListener(BrandParticipateDismissListener(emitter))
        ServiceStoreAnalytics.logBrandThemeParticipateFail(activity.themeData.themeId, activity.themeData.brandType.name, response.code())
    }
}
