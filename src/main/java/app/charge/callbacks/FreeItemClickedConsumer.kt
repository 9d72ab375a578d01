/*
 * On a free-item click event, posts a ScrollToItemRunnable for the fragment to the main thread's
 * queue, so it runs after the current work instead of inside this callback.
 */
package app.charge.callbacks

import android.os.Handler
import android.os.Looper
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.util.RxEvents

class FreeItemClickedConsumer(private val fragment: FreeChargeTabFragment) :
    Consumer<Any> {
    override fun accept(t: Any?) {
        val clicked = (t as RxEvents.EventFreeItemClicked)
        Handler(Looper.getMainLooper()).post(
            ScrollToItemRunnable(fragment)
        )
    }
}
