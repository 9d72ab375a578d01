/*
 * Casts each event to the refresh-list type, failing on any other, and has the fragment's adapter
 * rebind every row.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.util.RxEvents

/**
 * EventRefreshFreeChargeList 이벤트 수신 시 어댑터 전체를 갱신
 */
class RefreshFreeChargeListConsumer(private val fragment: FreeChargeTabFragment) : Consumer<Any> {
    override fun accept(t: Any?) {
        (t as RxEvents.EventRefreshFreeChargeList)
        fragment.chargeAdapter.notifyDataSetChanged()
    }
}
