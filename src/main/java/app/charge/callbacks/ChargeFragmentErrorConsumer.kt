/*
 * Ends a failed profile refresh on the charge screen: clears the fragment's refreshing flag, shows
 * the network error dialog with false, and logs the throwable.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

class ChargeFragmentErrorConsumer(private val fragment: ChargeFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        fragment.isRefreshing = false
        ErrorDialog.getInstance(fragment.requireContext()).setNetworkError(false)
        logger.log(t)
    }
}
