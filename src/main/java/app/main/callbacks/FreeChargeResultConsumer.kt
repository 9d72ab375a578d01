/*
 * Handles the server response to a retried free charge request and puts its action into one of two
 * caller-owned lists. A 200 marks the action done and logs the retry success. It then builds a
 * notification from the reward and bonus in the body and, for rewarded non-brand payments, logs
 * the currency earned. A 400 also counts as done, while any other status puts the action on the
 * retry list.
 */
package app.main.callbacks

import android.content.Intent
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.remote.repo.FreeChargeResponse
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.notification.NotificationHelper
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import retrofit2.Response

class FreeChargeResultConsumer(
    private val successList: ArrayList<String>,
    private val action: String,
    private val activity: MainActivity,
    private val user: UserProfileModel,
    private val reRetryList: ArrayList<String>
) : Consumer<Response<FreeChargeResponse>> {
    override fun accept(response: Response<FreeChargeResponse>) {
        when (response.code()) {
            200 -> {
                successList.add(action)
                ServicePurchaseAnalytics.logCashRequestRetrySuccess("freeCharge", action)
                // If either reward or bonus is null, return@let skips the notification and the
                // earn log, even though the action is already on the success list.
                response.body()!!.data.let {
                    val reward = it.reward ?: return@let
                    // For ordinals 0 and 3 the message string depends on whether the reward amount
                    // is above 1, and ordinal 4 uses the payload's name in place of the amount.
                    val bonus = it.bonus ?: return@let
                    // Title and body string resources chosen by the reward type's position
                    val (title, message) = when(reward.type.ordinal) {
                        // candy
                        0 -> activity.getString(2131952000) to
                                activity.run { getString(if(reward.amount > 1) 2131951997 else 2131951998, reward.amount, bonus.amount) }
                        // gemstone
                        3 -> activity.getString(2131952002) to
                                activity.run { getString(if(reward.amount > 1) 2131952003 else 2131952001, reward.amount, bonus.amount) }
                        // candy theme
                        4 -> activity.getString(2131951996) to
                                activity.run { getString(2131951999, reward.payload!!.name, bonus.amount) }
                        else -> "" to ""
                    }

                    // The notification opens MainActivity with a charge event extra and clears any
                    // activities above it.
                    NotificationHelper.notify(
                        activity, activity.notificationService.getUserTopic(),
                        Intent(activity.applicationContext, MainActivity::class.java)
                            .putExtra("fcm_event", "charge")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                        "lazy_purchased", title, message, null
                    )

                    // Example: a reward of 5 at ordinal 0 with user.level 10 logs currentAmount 10
                    // and amountAfter 15.
                    if (it.isRewarded && reward.type != PaymentType.BRAND) {
                        // Ordinals 0, 1 and 3 read level, point and ticket, and other ordinals log
                        // 0 for both values. Example: a reward of 2 at ordinal 3 with user.ticket
                        // 7 logs 7 and 9.
                        val currentAmount = when(reward.type.ordinal) {
                            0 -> user.level
                            1 -> user.point
                            3 -> user.ticket
                            else -> 0
                        }
                        val amountAfter = when(reward.type.ordinal) {
                            0 -> reward.amount + user.level
                            1 -> reward.amount + user.point
                            3 -> reward.amount + user.ticket
                            else -> 0
                        }
                        ServicePurchaseAnalytics.logEarnVirtualCurrency(reward.type, reward.amount, currentAmount, amountAfter, EarnSource.CHARGE_STATION)
                    }
                }
            }
            // A 400 is treated as finished, so the action is not retried.
            400 -> {
                successList.add(action)
            }
            else -> {
                reRetryList.add(action)
            }
        }
    }
}
