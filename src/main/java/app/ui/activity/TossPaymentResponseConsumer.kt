/*
 * Handles the Toss Payments server response. A successful response logs the gems earned and closes
 * the activity with result code 1000. Any other response builds the same "///"-joined record as
 * TossPaymentErrorConsumer, logs it as a failed cash request, adds it to the stored retry list and
 * shows the error body.
 */
package app.ui.activity

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.activity.TossPaymentsWebViewActivity
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class TossPaymentResponseConsumer(
    private val activity: TossPaymentsWebViewActivity,
    private val paymentKey: String,
    private val orderId: String,
    private val amount: Int,
    private val credentialPreference: CredentialPreference
) : Consumer<Response<Void>> {
    override fun accept(t: Response<Void>) {
        if (t.isSuccessful) {
            // gem item
            val itemType = PaymentType.GEM
            // The gem count is the third "_"-separated part of the SKU; "gem_pack_500" gives 500.
            // A SKU with fewer than three parts or a non-numeric third part throws here.
            val pointValue = activity.skuId.split("_")[2].toInt()
            val userProfile = UserUtil.userProfile
            PlayCashBillingManager.InAppCashItems.fromSku(activity.skuId)

            // Before and after balances are the profile's points and those points plus the gem
            // count; 100 points and 500 gems log 100 and 600.
            ServicePurchaseAnalytics.logEarnVirtualCurrency(
                itemType,
                pointValue,
                userProfile.point,
                userProfile.point + pointValue,
                EarnSource.TOSS_PAYMENTS
            )

            // 1000 is the result code the caller receives on success.
            activity.setResult(1000)
            activity.finish()
        } else {
            // Reached for any response whose HTTP code is outside 200–299.
            val purchaseDataSkuBuilder = StringBuilder()
            purchaseDataSkuBuilder
                .append("tossPaymentsPurchase///")
                .append(paymentKey)
                .append("///")
                .append(orderId)
                .append("///")
                .append(amount)
                .append("///")
                .append(activity.skuId)

            ServicePurchaseAnalytics.logCashRequestFail(
                "tossPaymentsPurchase",
                purchaseDataSkuBuilder.toString()
            )

            // keep the failed purchase data in the preference
            val purchaseRetryList = credentialPreference.purchaseRetryList
            purchaseRetryList.add(purchaseDataSkuBuilder.toString())
            // Assigned back so the appended entry is stored.
            credentialPreference.purchaseRetryList = purchaseRetryList

            // The raw error body goes to the activity for display and may be null.
            activity.showErrorResponse(t.errorBody())
        }
    }
}
