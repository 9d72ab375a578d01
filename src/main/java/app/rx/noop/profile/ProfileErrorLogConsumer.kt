/*
 * Handles an Rx error on the edit-profile screen. It hides the shadow progress bar, shows a
 * network error dialog kept on the activity, then logs the throwable.
 */
package app.rx.noop.profile

import android.view.View
import android.widget.ProgressBar
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity

class ProfileErrorLogConsumer(private val activity: EditProfileActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        val throwable = o as Throwable
        // Throws if the layout has no shadow_progress view, so the dialog and the log would both
        // be skipped.
        activity.findViewById<ProgressBar>(R.id.shadow_progress).visibility = View.GONE
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        activity.errorDialog?.show()
        logger.log(throwable)
    }
}
