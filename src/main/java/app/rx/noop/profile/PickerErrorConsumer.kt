/*
 * Handles a failed picker request: it stores a fresh network error dialog on the activity, shows
 * it, logs the throwable, and only then closes the picker dialog.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditPickerDialog

internal class PickerErrorConsumer(
    private val activity: MyInfoActivity,
    private val dialog: ProfileEditPickerDialog
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog?.show()
        logger.log(throwable)
        dialog.dismiss()
    }
}
