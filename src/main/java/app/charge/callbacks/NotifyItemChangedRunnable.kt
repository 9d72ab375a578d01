/*
 * Redraws row i of the free charge tab's adapter when run, e.g. when posted to a view.
 */
package app.charge.callbacks

import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment

class NotifyItemChangedRunnable(private val fragment: FreeChargeTabFragment, private val i: Int) : Runnable {
    override fun run() {
        fragment.chargeAdapter.notifyItemChanged(i)
    }
}
