/*
 * Consume callback for in-app cash purchases. A response code of 0 hands the purchase to
 * verifyPurchase. Any other code is logged together with the device country, and the listener is
 * told the purchase failed, so the caller always hears back.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.util.Locales

class InAppConsumeListener(
    val manager: PlayCashBillingManager,
    val purchase: Purchase
) :
    ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == 0) {
            manager.verifyPurchase(billingResult, purchase)
        } else {
            // The country code is passed first and the raw billing response code second.
            ServicePurchaseAnalytics.logInAppPurchaseFail(
                Locales.getCountryCode(manager.activity),
                billingResult.responseCode
            )
            // A failed consume still reports the failure after logging the code with the
            // country.
            manager.listener.onPurchaseFailed()
        }
    }
}
