/*
 * Turns purchase, virtual currency, cash request and ad viewing outcomes into named analytics
 * events, each sent as one parameter map to analyst.logEvent. Enum arguments are sent by their
 * constant names, not as objects. The two virtual currency methods also push the resulting balance
 * into UserProperty, so after a spend or an earn the candy or gem property matches the event's
 * value_after.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.servicelog

import kr.pelnolia.playkeyboard.common.func.analysis.UserProperty
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.model.ADFormat
import kr.pelnolia.playkeyboard.common.model.ADSource
import kr.pelnolia.playkeyboard.common.model.ConsumeMethod
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType

object ServicePurchaseAnalytics {

    fun logCashRequestFail(method: String, value: String) {
        analyst.logEvent("user_cash_request_fail", mapOf("method" to method, "value" to value))
    }

    fun logCashRequestRetrySuccess(method: String, value: String) {
        analyst.logEvent("user_cash_request_retry_success", mapOf("method" to method, "value" to value))
    }

    fun logSpendVirtualCurrency(
        paymentType: PaymentType, value: Int, valueBefore: Int, valueAfter: Int, method: ConsumeMethod, itemName: String
    ) {
        analyst.logEvent(
            "spend_virtual_currency", mapOf(
                "virtual_currency_name" to paymentType.name,
                "value" to value,
                "value_before" to valueBefore,
                "value_after" to valueAfter,
                "method" to method.name,
                "item_name" to itemName
            )
        )

        // The event is sent first and the balance property is set after it. For CANDY with
        // valueBefore 100, value 30 and valueAfter 70, the property is set to 70. Any other
        // payment type is only logged.
        when (paymentType) {
            PaymentType.CANDY -> UserProperty.setCandyStatus(valueAfter)
            PaymentType.GEM   -> UserProperty.setGemStatus(valueAfter)
            else              -> {}
        }
    }

    /**
     * Mirrors logSpendVirtualCurrency but records an earn source instead of a method and item
     * name. The three amounts are logged as given, and nothing checks that they add up.
     */
    fun logEarnVirtualCurrency(
        paymentType: PaymentType, value: Int, valueBefore: Int, valueAfter: Int, source: EarnSource
    ) {
        analyst.logEvent(
            "earn_virtual_currency", mapOf(
                "virtual_currency_name" to paymentType.name,
                "value" to value,
                "value_before" to valueBefore,
                "value_after" to valueAfter,
                "source" to source.name
            )
        )

        when (paymentType) {
            PaymentType.CANDY -> UserProperty.setCandyStatus(valueAfter)
            PaymentType.GEM   -> UserProperty.setGemStatus(valueAfter)
            else              -> {}
        }
    }

    fun logInAppPurchaseFail(locale: String, errorCode: Int) {
        analyst.logEvent("user_in_app_purchase_fail", mapOf("locale" to locale, "error_code" to errorCode))
    }

    fun logInAppPurchaseSuccess(itemId: String, price: String, locale: String) {
        analyst.logEvent("user_in_app_purchase_success", mapOf("item_id" to itemId, "price" to price, "locale" to locale))
    }

    /**
     * isRemarketing is sent as a raw Boolean, while the format and source go as enum names.
     */
    fun logWatchAd(adUnitName: String, adFormat: ADFormat, isRemarketing: Boolean, adSource: ADSource) {
        analyst.logEvent(
            "user_watch_ad", mapOf(
                "ad_unit_name" to adUnitName,
                "ad_format" to adFormat.name,
                "is_remarketing" to isRemarketing,
                "ad_source" to adSource.name
            )
        )
    }
}
