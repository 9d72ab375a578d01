/*
 * On a failed picker request, closes the picker dialog first, then stores a fresh network error
 * dialog on the activity, shows it, and logs the throwable.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditPickerDialog

internal class PickerDismissErrorConsumer(
    private val dialog: ProfileEditPickerDialog,
    private val activity: MyInfoActivity
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Here dismissal comes before the error dialog, the opposite order from the other picker
        // error handler.
        dialog.dismiss()
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog?.show()
        logger.log(throwable)
    }
}
