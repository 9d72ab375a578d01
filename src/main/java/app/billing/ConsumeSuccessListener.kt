/*
 * Consume callback for a billing purchase. A response code of 0 (OK in the Play Billing library)
 * hands the purchase to the manager's verifyPurchase. Any other code is ignored silently.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager

class ConsumeSuccessListener(
    val manager: PlayCashBillingManager,
    val purchase: Purchase
) :
    ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == 0) {
            manager.verifyPurchase(billingResult, purchase)
        }
    }

}
