/*
 * Reloads the charge screen's user profile on a cash-refresh event, passing the event's animation
 * flag through as the second argument.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.util.RxEvents

class CashRefreshConsumer(private val fragment: ChargeFragment) :
    Consumer<Any> {
    override fun accept(t: Any?) {
        val cash = (t as RxEvents.EventRefreshCash)
        fragment.refreshUserProfile(false, cash.withAnimation)
    }
}
