/*
 * Runs after a retried payment succeeds. It posts a local notification that reopens MainActivity
 * with fcm_event "charge", then logs the retry success, the in-app purchase success and a gem earn
 * event. The response value is never read; action and skuId provide every logged detail.
 */
package app.main.callbacks

import android.content.Intent
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.notification.NotificationHelper
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil

class TossPaymentSuccessConsumer(private val activity: MainActivity,
                                 private val action: String,
                                 private val skuId: String): Consumer<Any> {
    override fun accept(response: Any?) {
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity, so the tap
        // returns to that instance rather than stacking a new one.
        NotificationHelper.notify(
            activity,
            activity.notificationService.getUserTopic(),
            Intent(activity.applicationContext, MainActivity::class.java)
                .putExtra("fcm_event", "charge")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
            "lazy_purchased",
            activity.getString(2131952007),
            activity.getString(2131952008),
            null)
        ServicePurchaseAnalytics.apply {
            logCashRequestRetrySuccess("tossPayments", action)
            logInAppPurchaseSuccess(skuId, "errorRetryTossSuccess", Locales.getCountryCode(activity))
            // skuId must split on "_" into at least three parts whose third part is an integer;
            // otherwise this line throws. For example, "a_b_500" gives 500.
            val amount = skuId.split("_")[2].toInt()
            UserUtil.userProfile.apply {
                // The balances are logged as point before and point + amount after. For example,
                // point 1200 with amount 500 logs 1200 and 1700.
                logEarnVirtualCurrency(PaymentType.GEM, amount, point, point+amount, EarnSource.TOSS_PAYMENTS)
            }
        }
    }
}
