/*
 * Starts account deletion from the profile editing screen: each click logs an analytics event, and
 * only a logged-in user then gets a confirmation dialog whose buttons lead to
 * DeleteUserConfirmListener or DismissDialogAction.
 */
package app.rx.noop.profile

import android.view.View
import java.util.Objects
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.DeleteUserConfirmListener
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import kr.pelnolia.playkeyboard.util.UserUtil

class DeleteAccountClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws NullPointerException when the activity has no analytics object, so neither the
        // event nor the dialog happens then.
        Objects.requireNonNull(activity.analytics)
        analyst.logEvent("user_setting_account_delete_click")
        // A logged-out user still gets the event logged but sees no dialog.
        if (UserUtil.isLoggedIn()) {

            val dialogBuilder = SimpleDialog.Builder(activity)
            val title = activity.getString(R.string.info_privacy_quit_title)
            dialogBuilder.setTitleWithDefaults(title)
            val msg = activity.getString(R.string.info_privacy_quit_message)
            dialogBuilder.setMessage(msg)
            dialogBuilder.setRightButton(R.string.btn_cneck, true, DismissDialogAction)
            // The left button confirms through DeleteUserConfirmListener. The right one goes to
            // DismissDialogAction.
            dialogBuilder.setLeftButton(
                R.string.delete,
                false,
                DeleteUserConfirmListener(activity)
            )

            // Each click builds a new dialog that replaces whatever deleteDialog held before.
            activity.deleteDialog = dialogBuilder.build()
            activity.deleteDialog.show(true)
        }
    }
}
