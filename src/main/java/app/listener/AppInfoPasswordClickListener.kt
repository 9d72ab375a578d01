/*
 * Asks for a password in a dialog when the password row on the app-info screen is clicked, then
 * passes the result to PasswordConfirmClickListener. Both listeners share one string holder, and
 * the dialog is stored on the fragment before it is shown.
 */
package app.listener

import android.view.View

import kotlin.jvm.internal.Ref

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.PasswordConfirmClickListener
import kr.pelnolia.playkeyboard.setting.detail.fragment.PasswordInputListener
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment

class AppInfoPasswordClickListener(
    private val fragment: SettingAppInfoFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The holder starts empty and keeps the password typed through PasswordInputListener until
        // the user confirms.
        val subject = Ref.ObjectRef<String>().apply { element = "" }
        val context = fragment.requireContext()
        val dialog = SimpleDialog.Builder(context)
            .apply {
                setInput("Password", singleLine = true, listener = PasswordInputListener(subject))
                setRightButtonWithDefaults("취소", listener = DismissDialogAction)
                setLeftButton("계속", primary = true, listener = PasswordConfirmClickListener(subject, fragment))
            }
            .build()
        fragment.pendingDialog = dialog
        dialog.show()
    }
}
