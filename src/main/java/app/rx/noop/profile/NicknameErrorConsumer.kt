/*
 * Handles a failed nickname request: it stores a fresh network error dialog on the activity and
 * shows it, closes the nickname dialog, then logs the throwable.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditNicknameDialog

internal class NicknameErrorConsumer(
    private val activity: MyInfoActivity,
    private val dialog: ProfileEditNicknameDialog
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        // Read back from the activity field, so the dialog that is shown is the one stored there.
        val errorDialog = activity.errorDialog
        errorDialog?.show()
        dialog.dismiss()
        logger.log(throwable)
    }
}
