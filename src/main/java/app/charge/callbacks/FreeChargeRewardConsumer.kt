/*
 * Handles the server reply to a free-charge reward claim. On success with a reward, it logs the
 * earned currency with the user's balance before and after, then opens a reward dialog that
 * carries the reward as JSON and is tagged with the item id. On failure, it logs the failed
 * request, adds an entry to the stored retry list and reloads the rewards.
 */
package app.charge.callbacks

import androidx.core.os.bundleOf
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.FreeChargeRewardDialog
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.remote.repo.FreeChargeResponse
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.model.EarnSource
import retrofit2.Response

class FreeChargeRewardConsumer(
    private val itemId: String,
    private val fragment: FreeChargeTabFragment,
    private val user: UserProfileModel
) : Consumer<Any> {
    override fun accept(t: Any?) {
        val response = (t as Response<FreeChargeResponse>)
        when {
            response.isSuccessful -> {
                response.body()?.let { origin ->
                    origin.data?.reward?.let {
                        // PaymentType 의 순서값에 따라 사용자의 보유량을 고릅니다.
                        val pointBefore = when (it.type.ordinal) {
                            0 -> user.level
                            1 -> user.point
                            3 -> user.ticket
                            else -> 0
                        }

                        // The after-value is the same balance plus the reward: a point balance of
                        // 100 and an amount of 30 give 130. Ordinals other than 0, 1 and 3 log 0
                        // for both values.
                        val pointAfter = when (it.type.ordinal) {
                            0 -> user.level + it.amount
                            1 -> user.point + it.amount
                            3 -> user.ticket + it.amount
                            else -> 0
                        }
                        ServicePurchaseAnalytics.logEarnVirtualCurrency(
                            paymentType = it.type,
                            value = it.amount,
                            valueBefore = pointBefore,
                            valueAfter = pointAfter,
                            source = EarnSource.CHARGE_STATION
                        )

                        FreeChargeRewardDialog().apply {
                            // The item type and the one-more flag are fixed; only the reward JSON
                            // changes from claim to claim.
                            arguments = bundleOf(
                                "itemType" to 1007,
                                "is_one_more" to true,
                            ).also { bundle ->
                                bundle.putString("rewardItem", Gson().toJson(it))
                            }
                        }.show(fragment.parentFragmentManager, itemId)
                    }
                }
            }
            else -> {
                // The same string, a fixed prefix plus the item id, goes to both the failure log
                // and the retry list.
                val debug = "freeCharge///$itemId"
                ServicePurchaseAnalytics.logCashRequestFail("freeCharge", debug)
                fragment.credentialPreference.apply {
                    // The list is read, extended, then assigned back, so the preference setter
                    // receives the updated list.
                    val retries = purchaseRetryList
                    retries.add(debug)
                    purchaseRetryList = retries
                }
                fragment.refreshRewards(false)
            }
        }
    }
}
