/*
 * When a gift-purchase request fails, records the purchase as a retry entry, logs the failure,
 * shows a network error dialog and clears the app-wide gift info.
 */
package app.billing

import com.android.billingclient.api.Purchase
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

class GiftPurchaseErrorConsumer(
    val purchaseToken: String,
    val purchase: Purchase,
    val split: List<String>,
    val manager: PlayCashBillingManager
) : Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(throwable: Throwable) {
        // Fields are joined with "///" in this order: tag, token, first SKU, split[2], split[3].
        // split must hold at least four elements, or this throws IndexOutOfBoundsException.
        val retryEntry =
            "requestGiftPurchase///" + purchaseToken + "///" + purchase.skus[0] + "///" + split[2] + "///" + split[3]
        ServicePurchaseAnalytics.logCashRequestFail("requestGiftPurchase", retryEntry)

        // The list is read, appended to and assigned back, so the preference setter is what stores
        // the new entry.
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
        // Setting giftInfo to an empty string discards the pending gift state held on the
        // application instance.
        PlayApplication.instance.giftInfo = ""
    }
}
