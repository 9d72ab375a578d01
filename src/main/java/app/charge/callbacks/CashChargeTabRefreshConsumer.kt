/*
 * Redraws every row of the cash charge tab's list whenever an event arrives on this consumer.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.CashChargeTabFragment
import kr.pelnolia.playkeyboard.util.RxEvents

/**
 * BillingManager 연결 이벤트를 받으면 캐쉬 충전 목록을 갱신합니다.
 * */
class CashChargeTabRefreshConsumer(private val fragment: CashChargeTabFragment) :
    Consumer<Any> {
    override fun accept(t: Any?) {
        // An event of any other type throws ClassCastException here, before the redraw.
        val connected = (t as RxEvents.EventBillingManagerConnected)
        fragment.chargeAdapter.notifyDataSetChanged()
    }
}
