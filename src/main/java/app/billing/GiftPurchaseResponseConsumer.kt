/*
 * Handles the server's reply to a gift-purchase request. On a 2xx response it logs the sale with
 * the SKU's cached price and the country, logs a direct theme purchase for split[2], and reports
 * the result to the manager's listener. Otherwise it appends a retry entry to the credential
 * preference, logs the failure and shows an error dialog built from the error body. Unlike
 * GiftPurchaseErrorConsumer, neither path here touches giftInfo.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.util.Locales
import retrofit2.Response

class GiftPurchaseResponseConsumer(
    val purchase: Purchase,
    val manager: PlayCashBillingManager,
    val split: List<String>,
    val billingResult: BillingResult,
    val purchaseToken: String
) : Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(response: Any) {
        val httpResponse = response as Response<*>

        if (httpResponse.isSuccessful) {
            val sku = purchase.skus[0]
            // Looks up the SKU details cached by SkuDetailsListener. If the cache is empty or has
            // no match, price falls back to the literal "error".
            val detail =
                manager.skuDetailsList.firstOrNull { it.sku == purchase.skus[0] }
            val price = detail?.price ?: "error"

            ServicePurchaseAnalytics
                .logInAppPurchaseSuccess(
                    sku, price,
                    Locales.getCountryCode(manager.activity)
                )
            // split[2] identifies the theme in this log entry.
            ServiceStoreAnalytics.logThemeDirectPurchase(split[2])
            // The billing response code and the item mapped from the SKU are passed to
            // onPurchaseResult.
            manager.listener.onPurchaseResult(
                billingResult.responseCode,
                PlayCashBillingManager.InAppCashItems.fromSku(purchase.skus[0])
            )
        } else {

            // Fields are joined with "///" in this order: tag, token, first SKU, split[3],
            // split[2], followed by a closing brace character. split must hold at least four
            // elements.
            val retryEntry = StringBuilder("requestGiftPurchase///")
                .append(purchaseToken)
                .append("///")
                .append(purchase.skus[0])
                .append("///")
                .append(split[3])
                .append("///")
                .append(split[2])
                .append('}')
                .toString()

            ServicePurchaseAnalytics.logCashRequestFail("requestGiftPurchase", retryEntry)
            // The list is read, appended to and assigned back, so the preference setter stores the
            // grown list.
            manager.credentialPreference.apply {
                val sList = purchaseRetryList
                sList.add(retryEntry)
                purchaseRetryList = sList
            }
            // RxNetworkHelper derives the dialog's content from the HTTP error body.
            manager.errorDialog =
                RxNetworkHelper.createErrorDialog(manager.activity, httpResponse.errorBody()).apply { show() }
            manager.errorDialog!!.show()
        }
    }
}
