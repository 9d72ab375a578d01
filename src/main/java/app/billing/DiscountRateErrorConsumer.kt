/*
 * Error path of the discount-rate request: any thrown error still lets the manager format prices
 * for the currency, with a rate of 0.0.
 */
package app.billing

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager

class DiscountRateErrorConsumer(
    val manager: PlayCashBillingManager,
    val currencyCode: String
) : Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(throwable: Throwable) {
        manager.formatPrices(currencyCode, 0.0)
    }
}
