package kr.pelnolia.playkeyboard.charge.main.func.delegate

import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

/**
 * Asks through the event bus: the charge hub reloads the profile on EventRefreshCash, and the
 * free tab redraws its rows on EventRefreshFreeChargeList.
 */
class FreeChargeDelegateImpl : FreeChargeDelegate {
    override fun refreshRewards(withAnimation: Boolean) {
        RxBus.publish(RxEvents.EventRefreshMyTheme())
        RxBus.publish(RxEvents.EventRefreshCash(withAnimation))
    }

    override fun refreshItems(withAnimation: Boolean) {
        refreshRewards(withAnimation)
        RxBus.publish(RxEvents.EventRefreshFreeChargeList())
    }
}
