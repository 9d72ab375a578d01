/*
 * Handles the server response to a retried in-app purchase. A successful status puts the action on
 * the success list, and any other status puts it on the retry list and stops there. On success it
 * reads the currency type and amount from the sku, notifies the user, and logs the retry success,
 * the purchase and the currency earned.
 */
package app.main.callbacks

import android.content.Intent
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.notification.NotificationHelper
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.util.Locales
import retrofit2.Response

class InAppPurchaseResultConsumer(
    private val successList: ArrayList<String>,
    private val action: String,
    private val sku: String,
    private val activity: MainActivity,
    private val user: UserProfileModel,
    private val retryList: ArrayList<String>
) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        if (response.isSuccessful) {
            successList.add(action)
        } else {
            retryList.add(action)
            return
        }

        // The sku holds the currency type and the amount as its second and third '_' parts
        val (_, type, amountStr) = sku.split('_')

        // Example: the sku x_gem_100 gives type gem and amount 100. An sku with fewer than three
        // parts throws in the destructuring above, and any type other than gem falls back to
        // CANDY.
        val paymentType = when(type) {
            "gem" -> PaymentType.GEM
            "candy" -> PaymentType.CANDY
            else -> PaymentType.CANDY
        }
        // This throws NumberFormatException if the third part is not an integer.
        val amount = amountStr.toInt()
        val isGem = paymentType == PaymentType.GEM

        NotificationHelper.notify(
            activity, activity.notificationService.getUserTopic(),
            Intent(activity.applicationContext, MainActivity::class.java)
                .putExtra("fcm_event", "charge")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
            "lazy_purchased",
            activity.getString(if(isGem) 2131952007 else 2131952005),
            activity.run {
                // String.format fills the amount into the chosen message using the default locale.
                String.format(getString(if(isGem) 2131952006
                else 2131952004), amount)
            },
            null
        )

        with(ServicePurchaseAnalytics) {
            this.logCashRequestRetrySuccess("inAppPurchase", action)
            this.logInAppPurchaseSuccess(sku, "errorRetrySuccess", Locales.getLocale(activity))

            if(paymentType != PaymentType.BRAND) {
                // Example: amount 100 at ordinal 1 with user.point 20 logs currentAmount 20 and
                // amountAfter 120.
                val currentAmount = when(paymentType.ordinal) {
                    // Ordinal 0 reads level and ordinal 1 reads point, and any other ordinal logs
                    // 0 for both values.
                    0 -> user.level
                    1 -> user.point
                    else -> 0
                }
                val amountAfter = when(paymentType.ordinal) {
                    0 -> user.level + amount
                    1 -> user.point + amount
                    else -> 0
                }
                this.logEarnVirtualCurrency(paymentType, amount, currentAmount, amountAfter, EarnSource.IN_APP_PURCHASE)
            }
        }
    }
}
