/*
 * Starts the logout flow from the edit-profile screen. Each click logs an analytics event and
 * builds a logout confirmation dialog, which is stored on the activity, with loginType inserted
 * into its message. If the credential preference's purchase retry list still holds an entry
 * starting with "inAppPurchase", a cannot-logout error dialog is shown instead; otherwise the
 * confirmation is shown.
 */
package app.rx.noop.profile

import android.view.View
import java.util.Objects
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.profile.activity.LogoutConfirmListener
import kr.pelnolia.playkeyboard.setting.profile.activity.LogoutErrorCancelListener
import kr.pelnolia.playkeyboard.setting.profile.activity.LogoutErrorConfirmListener

class LogoutClickListener(
    private val activity: EditProfileActivity,
    private val loginType: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Throws if the activity's analytics object is null, before any event is logged or any
        // dialog is built.
        Objects.requireNonNull(activity.analytics)
        analyst.logEvent("user_setting_logout_click")
        val dialogBuilder = SimpleDialog.Builder(activity).apply {
            setTitle(R.string.setting_logout_titletxt)
            setMessage(activity.getString(R.string.description_logout, loginType))
            // Yes goes to LogoutConfirmListener and no goes to DismissDialogAction.
            setLeftButton(R.string.btn_exit_yes, false, LogoutConfirmListener(activity))
            setRightButton(R.string.btn_exit_no, true, DismissDialogAction)
        }
        activity.logoutDialog = dialogBuilder.build()

        // Only the first match matters; an empty list leaves someString null and takes the normal
        // path.
        val someString: Any? = activity.credentialPreference.value.purchaseRetryList.find { it.startsWith("inAppPurchase") }
        if (someString != null) {
            // open error dialog if conditions met.
            val errorBuilder = SimpleErrorDialog.Builder(activity).apply {
                setTitle(R.string.error_setting_cannot_logout_title)
                setMessage(R.string.error_setting_cannot_logout_message)
                setDetail(R.string.error_setting_cannot_logout_detail)
                setLeftButtonWithDefaults(R.string.btn_exit_yes, listener = LogoutErrorConfirmListener(activity))
                setRightButton(R.string.btn_exit_no, true, LogoutErrorCancelListener)
            }
            // The error dialog is stored on the activity separately from logoutDialog, which stays
            // built but unshown on this path.
            activity.errorDialog3 = errorBuilder.build()
            activity.errorDialog3?.show(true)
        }
        else {
            // show popup normally.
            activity.logoutDialog!!.show(true)
        }
    }
}
