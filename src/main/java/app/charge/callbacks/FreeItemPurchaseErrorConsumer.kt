/*
 * Records a failed free charge purchase so it can be retried, then reloads the free charge list.
 * Errors for the CAVE_ADVENTURE item are ignored entirely.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics

class FreeItemPurchaseErrorConsumer(
    private val item: ChargeItem.FreeItemAttribute,
    private val fragment: FreeChargeTabFragment
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (item.id != ChargeItem.FreeItemAttribute.CAVE_ADVENTURE.id) {
            // For example, an item id of 7 gives the key "freeCharge///7".
            val purchaseKey = "freeCharge///${item.id}"
            ServicePurchaseAnalytics.logCashRequestFail("freeCharge", purchaseKey)
            // The property is reassigned rather than only changed in place, so its setter receives
            // the grown list.
            fragment.credentialPreference.purchaseRetryList =
                fragment.credentialPreference.purchaseRetryList.apply {
                    add(purchaseKey)
                }
            fragment.refreshItems(false)
        }
    }
}
