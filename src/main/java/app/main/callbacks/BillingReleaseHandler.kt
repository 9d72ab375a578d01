/*
 * Consumer that ignores its argument, releases the activity's billing manager if one exists, and
 * then clears the reference.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity

class BillingReleaseHandler(private val activity: MainActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        activity.billingManager?.release()
        activity.billingManager = null
    }
}
