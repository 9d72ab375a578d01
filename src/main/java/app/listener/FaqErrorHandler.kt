/*
 * Handles a failed FAQ request by logging the error, then storing a network error dialog on the
 * fragment and showing it.
 */
package app.listener

import io.reactivex.functions.Consumer

import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingFAQFragment

internal class FaqErrorHandler(private val fragment: SettingFAQFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        logger.log(error)
        // The dialog built here replaces any earlier one held in the fragment's field.
        fragment.errorDialog = ErrorDialog.getInstance(fragment.requireContext()).setNetworkError(false)
        fragment.errorDialog?.show()
    }
}
