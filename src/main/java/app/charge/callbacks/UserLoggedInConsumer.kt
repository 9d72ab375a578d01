/*
 * On a user-logged-in event, has the fragment rebuild its item list and then fetch reward status;
 * events of other types fail the cast.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.util.RxEvents

class UserLoggedInConsumer(private val fragment: FreeChargeTabFragment) : Consumer<Any> {
    override fun accept(t: Any?) {
        (t as RxEvents.EventUserLoggedIn)
        fragment.rebuildItems()
        fragment.fetchRewardStatus()
    }
}
