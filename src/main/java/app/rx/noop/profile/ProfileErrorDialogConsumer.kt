/*
 * Shows a network error dialog on the edit-profile screen for an Rx error, keeping the dialog on
 * the activity.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity

class ProfileErrorDialogConsumer(private val activity: EditProfileActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        // Non-Throwable values throw here.
        val throwable = o as Throwable
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog?.show()
    }
}
