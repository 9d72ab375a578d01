/*
 * Handles the server's reply to an in-app cash purchase. On success it logs the sale and parses
 * the currency type and amount out of the first SKU. It then logs the virtual-currency earning
 * against the user's current balance and reports the result to the listener. On a non-2xx reply it
 * appends an "inAppPurchase" retry entry to the credential preference, logs the failure and shows
 * an error dialog built from the error body.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.util.Locales
import retrofit2.Response

class InAppPurchaseResponseConsumer(
    val purchase: Purchase,
    val manager: PlayCashBillingManager,
    val user: UserProfileModel,
    val billingResult: BillingResult,
    val purchaseToken: String
) : Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(response: Any) {
        val httpResponse = response as Response<*>

        if (httpResponse.isSuccessful) {
            // Looks up the cached SkuDetails for the first SKU. A miss yields null, which makes
            // the logged price the literal "error".
            val getSkuDetails: () -> SkuDetails? = {
                manager.skuDetailsList.firstOrNull { it.sku == purchase.skus[0] }
            }

            val sku = purchase.skus[0]
            val price = getSkuDetails()?.price ?: "error"

            ServicePurchaseAnalytics.logInAppPurchaseSuccess(
                sku, price,
                Locales.getCountryCode(manager.activity)
            )

            // The SKU is read as underscore-separated parts: index 1 names the currency and index
            // 2 the amount. For example, "x_gem_50" gives GEM and 50.
            val productIdPart = purchase.skus[0].split('_')

            // Any word other than "gem" or "candy" also maps to CANDY.
            val paymentType = when (productIdPart[1]) {
                "gem" -> PaymentType.GEM
                "candy" -> PaymentType.CANDY
                else -> PaymentType.CANDY
            }

            // toInt throws NumberFormatException if the third part is not an integer. A SKU with
            // fewer than three parts throws IndexOutOfBoundsException on the lookups above.
            val amount = productIdPart[2].toInt()

            if (paymentType !== PaymentType.BRAND) {
                // The GEM balance is read from user.level and the CANDY balance from user.point.
                val oldCurrency = when (paymentType) {
                    PaymentType.GEM -> user.level
                    PaymentType.CANDY -> user.point
                    else -> 0
                }

                // The new balance is computed only for the log, from the user snapshot. For
                // example, point 120 plus amount 50 gives 170; the user model itself is not
                // changed here.
                val newCurrency = when (paymentType) {
                    PaymentType.GEM -> user.level + amount
                    PaymentType.CANDY -> user.point + amount
                    else -> 0
                }

                ServicePurchaseAnalytics.logEarnVirtualCurrency(
                    paymentType, amount, oldCurrency, newCurrency, EarnSource.IN_APP_PURCHASE
                )
            }

            // The billing response code and the item mapped from the SKU are passed to
            // onPurchaseResult.
            manager.listener.onPurchaseResult(
                billingResult.responseCode,
                PlayCashBillingManager.InAppCashItems.fromSku(purchase.skus[0])
            )
        } else {

            // Builds the same "inAppPurchase///<token>///<sku>" format as
            // InAppPurchaseErrorConsumer, so both failure paths queue identical entries.
            val retryEntry = StringBuilder("inAppPurchase///")
                .append(purchaseToken)
                .append("///")
                .append(purchase.skus[0])
                .toString()

            ServicePurchaseAnalytics.logCashRequestFail("inAppPurchase", retryEntry)
            manager.credentialPreference.apply {
                val sList = purchaseRetryList
                sList.add(retryEntry)
                purchaseRetryList = sList
            }
            manager.errorDialog =
                RxNetworkHelper.createErrorDialog(manager.activity, httpResponse.errorBody()).apply { show() }
            manager.errorDialog!!.show()
        }
    }
}
