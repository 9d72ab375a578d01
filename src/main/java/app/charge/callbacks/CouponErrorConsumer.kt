/*
 * Handles a failed coupon request: logs the error, then clears the loading flag and calls
 * notifyChange so the bound views redraw.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.CouponDialogFragment
import kr.pelnolia.playkeyboard.common.func.debug.logger

class CouponErrorConsumer(private val fragment: CouponDialogFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logger.log(t)
        fragment.binding.setLoading(false)
        fragment.binding.notifyChange()
    }
}
