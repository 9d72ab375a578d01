/*
 * Handles an error from the Toss Payments request. It builds a record of the payment key, order
 * id, amount and SKU and logs it as a failed cash request. The record is also appended to the
 * stored retry list before the activity's error dialog appears.
 */
package app.ui.activity

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.ui.activity.TossPaymentsWebViewActivity

class TossPaymentErrorConsumer(
    private val paymentKey: String,
    private val orderId: String,
    private val amount: Int,
    private val activity: TossPaymentsWebViewActivity,
    private val credentialPreference: CredentialPreference
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Fields are joined with "///"; key k1, order o1, amount 1000 and SKU s give
        // "tossPaymentsPurchase///k1///o1///1000///s".
        val purchaseDataSkuBuilder = StringBuilder()
        purchaseDataSkuBuilder.append("tossPaymentsPurchase")
        purchaseDataSkuBuilder.append("///")
        purchaseDataSkuBuilder.append(paymentKey)
        purchaseDataSkuBuilder.append("///")
        purchaseDataSkuBuilder.append(orderId)
        purchaseDataSkuBuilder.append("///")
        purchaseDataSkuBuilder.append(amount)
        purchaseDataSkuBuilder.append("///")
        purchaseDataSkuBuilder.append(activity.skuId)

        ServicePurchaseAnalytics.logCashRequestFail(
            "tossPaymentsPurchase",
            purchaseDataSkuBuilder.toString()
        )

        // keep the failed purchase data in the preference
        val purchaseRetryList = credentialPreference.purchaseRetryList
        // The list is read, extended, then assigned back, and the assignment is what stores the
        // new entry.
        purchaseRetryList.add(purchaseDataSkuBuilder.toString())
        credentialPreference.purchaseRetryList = purchaseRetryList

        // Shown only after logging and storing, so the record persists even if the user leaves the
        // dialog.
        activity.showErrorDialog()
    }
}
