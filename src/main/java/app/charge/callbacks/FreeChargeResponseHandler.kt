/*
 * Handles the server's answer to a free-charge claim for one list item and is passed in as an Rx
 * Consumer. On HTTP 200 it logs earned currency, opens the item's reward dialog, and for non-bonus
 * claims clears notifications, schedules a cooltime alarm and stamps the item's cooltime. On 400
 * it shows the error body; on other codes it queues the request for retry before showing the
 * error. Every path except the cave-adventure early return ends by refreshing the item's row at
 * the given position in the fragment's adapter.
 */
package app.charge.callbacks

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.os.bundleOf
import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import java.net.HttpURLConnection
import java.util.Calendar
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.DesertIslandDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemstoneBoxDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.ParrotDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.remote.repo.FreeChargeResponse
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.notification.cooltime.CooltimeDesertIslandReceiver
import kr.pelnolia.playkeyboard.common.func.notification.cooltime.CooltimeGemstoneBoxReceiver
import kr.pelnolia.playkeyboard.common.func.notification.cooltime.CooltimeParrotReceiver
import kr.pelnolia.playkeyboard.common.func.notification.cooltime.CooltimePirateReceiver
import kr.pelnolia.playkeyboard.common.func.notification.cooltime.CooltimeRouletteReceiver
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import retrofit2.Response

/**
 * user is read only for the analytics balances, bonus decides both the isBonus dialog argument and
 * whether alarms and the cooltime stamp happen, and position is the adapter row refreshed at the
 * end.
 */
class FreeChargeResponseHandler(
    val user: UserProfileModel,
    val item: ChargeItem.FreeItemAttribute,
    val bonus: Boolean,
    val fragment: FreeChargeTabFragment,
    val position: Int
) : Consumer<Any> {
    override fun accept(t: Any?) {
        // The emitted value must be a retrofit Response; anything else fails this cast with a
        // ClassCastException.
        val v = t as Response<*>
        // Branches on the raw HTTP status code, so only exactly 200 counts as success and any
        // other 2xx code falls to the else branch.
        when (v.raw().code()) {
            HttpURLConnection.HTTP_OK -> {
                val data = (v.body()!! as FreeChargeResponse).data
                // Reward handling runs only when the server reports a reward, while the cooltime
                // stamp further down runs either way.
                if (data.isRewarded) {
                    val rItem = data.reward!!
                    // BRAND rewards skip the currency analytics.
                    if (rItem.type != PaymentType.BRAND) {
                        ServicePurchaseAnalytics.logEarnVirtualCurrency(
                            rItem.type,
                            rItem.amount,
                            when (rItem.type.ordinal) {
                                0 -> user.level
                                1 -> user.point
                                3 -> user.ticket
                                else -> 0
                            },
                            when (rItem.type.ordinal) {
                                0 -> user.level + rItem.amount
                                1 -> user.point + rItem.amount
                                3 -> user.ticket + rItem.amount
                                else -> 0
                            },
                            EarnSource.CHARGE_STATION
                        )
                    }
                    // Each listed item opens its own dialog with the reward serialized under
                    // "rewardItem", tagged with the item id on the parent fragment manager;
                    // unlisted items show no dialog.
                    when (item) {
                        ChargeItem.FreeItemAttribute.ROULETTE -> {
                            RouletteDialog().also {
                                it.arguments = bundleOf().also { arg_bundle ->
                                    data.reward?.let { arg_v ->
                                        CommonHelpers.putRewardJson(
                                            arg_v,
                                            arg_bundle,
                                            "rewardItem"
                                        )
                                    }
                                    // Roulette, desert island and pirate dialogs also receive the
                                    // bonus flag as "isBonus".
                                    arg_bundle.putBoolean(
                                        "isBonus",
                                        bonus
                                    )
                                }
                            }.show(fragment.parentFragmentManager, item.id)
                        }
                        ChargeItem.FreeItemAttribute.DESERT_ISLAND -> {
                            DesertIslandDialog().also {
                                it.arguments = bundleOf().also { arg_bundle ->
                                    data.reward?.let { arg_v ->
                                        CommonHelpers.putRewardJson(
                                            arg_v,
                                            arg_bundle,
                                            "rewardItem"
                                        )
                                    }
                                    arg_bundle.putBoolean(
                                        "isBonus",
                                        bonus
                                    )
                                }
                            }.show(fragment.parentFragmentManager, item.id)
                        }
                        ChargeItem.FreeItemAttribute.PIRATE -> {
                            PirateDialog().also {
                                it.arguments = bundleOf().also { arg_bundle ->
                                    data.reward?.let { arg_v ->
                                        CommonHelpers.putRewardJson(
                                            arg_v,
                                            arg_bundle,
                                            "rewardItem"
                                        )
                                    }
                                    arg_bundle.putBoolean(
                                        "isBonus",
                                        bonus
                                    )
                                }
                            }.show(fragment.parentFragmentManager, item.id)
                        }
                        // Gemstone box and parrot dialogs get only the reward and no isBonus
                        // entry.
                        ChargeItem.FreeItemAttribute.GEMSTONE_BOX -> {
                            GemstoneBoxDialog().also {
                                it.arguments = bundleOf().also { arg_bundle ->
                                    data.reward?.let { arg_v ->
                                        CommonHelpers.putRewardJson(
                                            arg_v,
                                            arg_bundle,
                                            "rewardItem"
                                        )
                                    }
                                }
                            }.show(fragment.parentFragmentManager, item.id)
                        }
                        ChargeItem.FreeItemAttribute.PARROT -> {
                            ParrotDialog().also {
                                it.arguments = bundleOf().also { arg_bundle ->
                                    data.reward?.let { arg_v ->
                                        CommonHelpers.putRewardJson(
                                            arg_v,
                                            arg_bundle,
                                            "rewardItem"
                                        )
                                    }
                                }
                            }.show(fragment.parentFragmentManager, item.id)
                        }
                        else -> {
                        }
                    }
                    // Bonus claims leave notifications and alarms untouched.
                    if (!bonus) {
                        // Clears every notification from the fragment's notification manager
                        // before the next cooltime alarm is scheduled.
                        fragment.notificationManager.cancelAll()
                        // 쿨타임이 있는 항목이면 쿨타임이 끝나는 시각에 알람 예약
                        if (item == ChargeItem.FreeItemAttribute.ROULETTE
                            || item == ChargeItem.FreeItemAttribute.DESERT_ISLAND
                            || item == ChargeItem.FreeItemAttribute.PIRATE
                            || item == ChargeItem.FreeItemAttribute.GEMSTONE_BOX
                            || item == ChargeItem.FreeItemAttribute.PARROT
                        ) {
                            // The current time read here is the base that the interval offset is
                            // added to.
                            val calendar = Calendar.getInstance()
                            val alarmManager =
                                PlayApplication.instance.getSystemService("alarm") as AlarmManager
                            // Each cooltime item has its own receiver class; because the intents
                            // name different components, they give distinct PendingIntents even
                            // though all share request code 1.
                            val receiverClass: Class<*>? = when (item.id) {
                                ChargeItem.FreeItemAttribute.ROULETTE.id -> CooltimeRouletteReceiver::class.java
                                ChargeItem.FreeItemAttribute.DESERT_ISLAND.id -> CooltimeDesertIslandReceiver::class.java
                                ChargeItem.FreeItemAttribute.PIRATE.id -> CooltimePirateReceiver::class.java
                                ChargeItem.FreeItemAttribute.GEMSTONE_BOX.id -> CooltimeGemstoneBoxReceiver::class.java
                                ChargeItem.FreeItemAttribute.PARROT.id -> CooltimeParrotReceiver::class.java
                                else -> null
                            }
                            if (receiverClass != null) {
                                val intent = Intent(PlayApplication.instance, receiverClass)
                                // FLAG_MUTABLE is passed from Android 12 (S) on, where a
                                // mutability flag is required; earlier versions pass 0.
                                val broadcast = PendingIntent.getBroadcast(
                                    PlayApplication.instance,
                                    1,
                                    intent,
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                                )
                                // The interval is in seconds: 3600 fires the receiver 3,600,000 ms
                                // after now, and a null interval schedules nothing.
                                item.interval?.get()?.let { interval ->
                                    alarmManager.setExact(
                                        AlarmManager.RTC_WAKEUP,
                                        interval * 1000L + calendar.timeInMillis,
                                        broadcast
                                    )
                                }
                            }
                        }
                    }
                }
                if (!bonus) {
                    // Non-bonus claims record the claim time in epoch seconds (milliseconds
                    // divided by 1000), even when no reward came back.
                    item.coolTime?.set(System.currentTimeMillis() / 1000)
                }
            }
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // A 400 response only shows the server's error body and is not queued for retry.
                fragment.showErrorResponse(v.errorBody())
            }
            else -> {
                // Failures for the cave adventure item return at once, skipping the retry queue,
                // the error display and the row refresh at the end.
                if (item.id == ChargeItem.FreeItemAttribute.CAVE_ADVENTURE.id) {
                    return
                }
                // The id joins the fixed prefix and the item id, so an item with id X gives
                // "freeCharge///X".
                val requestId = "freeCharge///" + item.id
                ServicePurchaseAnalytics.logCashRequestFail("freeCharge", requestId)
                val credentialPreference = fragment.credentialPreference
                // Read, append, write back: assigning the list to the property again is what hands
                // the added id to the preference setter.
                val cacheList = credentialPreference.purchaseRetryList
                cacheList.add(requestId)
                credentialPreference.purchaseRetryList = cacheList
                fragment.showErrorResponse(v.errorBody())
            }
        }
        // Rebinds the claimed row so it reflects the new cooltime and state.
        fragment.chargeAdapter.notifyItemChanged(position)
    }
}
