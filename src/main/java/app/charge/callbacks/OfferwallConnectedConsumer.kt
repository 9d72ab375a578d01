/*
 * On the offerwall-connected event, finds the first SECRET_ISLAND charge item, marks it
 * highlighted and posts a row refresh to the recycler view so the change is drawn on a later UI
 * pass; nothing happens if the item is absent or the view is gone.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.util.RxEvents

class OfferwallConnectedConsumer(private val fragment: FreeChargeTabFragment) : Consumer<Any>  {
    override fun accept(t: Any?) {
        (t as RxEvents.EventTJOfferwallConnected)
        var index =
            fragment.items.indexOfFirst {
                (it as? ChargeItem)?.freeItemAttribute == ChargeItem.FreeItemAttribute.SECRET_ISLAND
            }
        if (index < 0) return
        (fragment.items[index] as? ChargeItem)?.highlighted = true
        fragment.binding?.recyclerView?.post(
            NotifyItemChangedRunnable(
                fragment,
                index
            )
        )
    }
}
