/*
 * Billing callbacks for MainActivity, each of which closes the activity's progress dialog if it is
 * showing. Loaded prices replace the activity's pending parameter map and retry count and announce
 * the connection on RxBus, while a purchase result shows the success screen.
 */
package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class MainBillingCallback(
    private val activity: MainActivity
) : PlayCashBillingManager.BillingCallback {

    override fun onPurchaseFailed() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss()
        }
    }

    override fun onPricesLoaded(priceMap: Map<String, String>, retry: Int) {
        // Clearing the map first drops any prices from an earlier load that are missing from the
        // new map.
        activity.pendingParams.clear()
        activity.pendingParams.putAll(priceMap)
        activity.retryCount = retry
        RxBus.publish(RxEvents.EventBillingManagerConnected())
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss()
        }
    }

    override fun onPurchaseResult(errorCode: Int, item: PlayCashBillingManager.InAppCashItems) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss()
        }
        activity.showPurchaseSuccess(item)
    }
}
