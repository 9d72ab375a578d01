package app.charge.callbacks

import kr.pelnolia.playkeyboard.charge.main.fragment.BlinkItemAction
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment

class DelayedScrollRunnable(private val fragment: FreeChargeTabFragment, private val position: Int) : Runnable {
    override fun run() {
        // Hands the saved position to BlinkItemAction through the fragment's binding holder.
        fragment.bindingHolder.withBinding(BlinkItemAction(position, fragment))
    }
}
