/*
 * Handles the discount-rate HTTP response by calling the manager's formatPrices with the currency
 * code and a rate. The rate is the body's data field on a 2xx response and 0.0 otherwise.
 */
package app.billing

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.DiscountRateResponse
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import retrofit2.Response

class DiscountRateConsumer(
    val manager: PlayCashBillingManager,
    val currencyCode: String
) : Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(response: Any) {
        // The cast throws ClassCastException if the stream emits anything other than a Retrofit
        // Response.
        val httpResponse = response as Response<*>

        if (httpResponse.isSuccessful) {
            val rateDiscount = httpResponse.body() as DiscountRateResponse?
            manager.formatPrices(currencyCode, rateDiscount!!.data)
        } else {
            // On a failed status, prices are still formatted, with a zero rate.
            manager.formatPrices(currencyCode, 0.0)

        }
    }
}
