/*
 * Receives the billing client's SKU details and caches them on the manager. Using the first item's
 * currency code, it then requests the discount rate from the server. The request runs on the io
 * scheduler, and its result arrives on the Android main thread at DiscountRateConsumer or
 * DiscountRateErrorConsumer, which both end in formatPrices.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager

class SkuDetailsListener(val manager: PlayCashBillingManager) :
    SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        // A non-zero code, or a null or empty list, leaves the cache unchanged and skips the rate
        // request.
        if ((billingResult.responseCode) == 0) {
            //loaded sku details
            if (skuDetailsList != null && !skuDetailsList.isNullOrEmpty()) {
                // addAll appends, so a repeated response adds duplicate entries to the cache.
                manager.skuDetailsList.addAll(skuDetailsList)
                // The currency of the first entry is the only one sent, and the rate is applied
                // for every SKU.
                val currencyCode = skuDetailsList[0].priceCurrencyCode
                val disposable = RxNetworkHelper.getClient()
                    .getDiscountRate(currencyCode)
                    .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe(
                        DiscountRateConsumer(manager, currencyCode),
                        DiscountRateErrorConsumer(manager, currencyCode)
                    )

                // Adding the subscription to the manager's autoDisposable container lets it be
                // disposed together with the manager's other subscriptions.
                manager.autoDisposable.add(disposable)
            }
        }
    }
}
