/*
 * Scrolls the free-charge list to the item whose id matches the dialog id requested by the parent
 * ChargeFragment, then 500 ms later on the main thread runs DelayedScrollRunnable for that
 * position. The requested id is cleared afterwards whether or not a match was found, so each
 * request acts once; without a ChargeFragment parent nothing happens.
 */
package app.charge.callbacks

import android.os.Handler
import android.os.Looper
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem

class ScrollToItemRunnable(private val fragment: FreeChargeTabFragment) : Runnable {
    override fun run() {
        (fragment.parentFragment as? ChargeFragment)?.let { parent_frag ->
            parent_frag.freeDialogId?.let { dialogId ->
                fragment.items.indexOfFirst {
                    (it as? ChargeItem)?.freeItemAttribute?.id == dialogId
                }.let { pos ->
                    if (pos != -1) {
                        fragment.withBinding(null).recyclerView.smoothScrollToPosition(
                            pos
                        )
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedScrollRunnable(
                                fragment,
                                pos
                            ), 500
                        )
                    }
                }
            }
            parent_frag.freeDialogId = null
        }
    }
}
