/*
 * Error path of the in-app purchase request. It builds a retry entry from the token and the first
 * SKU, logs it, appends it to the persisted retry list and shows a network error dialog.
 */
package app.billing

import com.android.billingclient.api.Purchase
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

class InAppPurchaseErrorConsumer(
    val purchaseToken: String,
    val purchase: Purchase,
    val manager: PlayCashBillingManager
) : Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(throwable: Throwable) {
        // For token t1 and SKU cash_gem_100, the entry reads inAppPurchase///t1///cash_gem_100.
        val retryEntry =
            "inAppPurchase///" + purchaseToken +
                    "///" + purchase.skus[0]

        ServicePurchaseAnalytics.logCashRequestFail("inAppPurchase", retryEntry)

        // purchaseRetryList is assigned back after add so that the preference setter stores the
        // grown list.
        manager.credentialPreference.apply {
            val sList = purchaseRetryList
            sList.add(retryEntry)
            purchaseRetryList = sList
        }

        manager.errorDialog = ErrorDialog.getInstance(manager.activity).setNetworkError(true).apply {
            manager.errorDialog = this
            this.show()
        }

        manager.errorDialog!!.show()
    }
}
