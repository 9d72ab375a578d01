/*
 * Consumer for the server response after a retried purchase. It first logs the purchase as a retry
 * success, then on an HTTP success logs the direct theme purchase, shows a purchase-success dialog
 * and logs that it was shown; on failure it hands the error body to showErrorResponse.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.PurchaseSuccessDismissAction
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionThemeInfoAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.util.Locales
import retrofit2.Response

class PurchaseRetryHandler(private val sku: String, private val activity: MainActivity, private val theme: String) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        // This event is logged before the response is checked, so it is recorded even when the
        // server call failed.
        ServicePurchaseAnalytics.logInAppPurchaseSuccess(sku, "errorRetrySuccess", Locales.getLocale(activity))
        val response = o as Response<*>
        if (response.isSuccessful) {
            ServiceStoreAnalytics.logThemeDirectPurchase(theme)
            // The dialog is kept in genericDialog so the activity holds it while it is shown.
            activity.genericDialog = SimpleDialog.Builder(activity)
                .apply { setMessage(R.string.purchase_success) }
                .also { it.setLeftButton2(R.string.btn_ok, true, PurchaseSuccessDismissAction) }
                .build()

            ActionThemeInfoAnalytics.logPresetCompleteShow(theme)
            activity.genericDialog?.show(true)
        } else {
            activity.showErrorResponse(response.errorBody())
        }
    }
}
