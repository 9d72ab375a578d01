/*
 * Handles a failed app info request. It casts the value to Throwable, shows a generic error dialog
 * with the network-error flag off, stores that dialog on the fragment and logs the throwable.
 */
package app.listener

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment

class ErrorResponseConsumer(private val fragment: SettingAppInfoFragment) : Consumer<Any> {
    override fun accept(o: Any) {
        val throwable = o as Throwable
        ErrorDialog.getInstance(fragment.requireContext())
            .setNetworkError(false)
            .also { fragment.errorDialog = it }
            .show()
        logger.log(throwable)
    }
}
