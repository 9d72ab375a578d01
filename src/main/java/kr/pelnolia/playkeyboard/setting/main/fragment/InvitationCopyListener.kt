/*
 * Copies the user's own invitation code from an InvitationDialog to the clipboard, logs an
 * analytics event and shows a confirmation toast. Being a function type over InvitationDialog, it
 * is passed to the dialog as its copy-button callback.
 */
package kr.pelnolia.playkeyboard.setting.main.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.main.ui.InvitationDialog
import kr.pelnolia.keyboardsdk.util.Toaster

class InvitationCopyListener(val fragment: SettingFragment) : (InvitationDialog) -> Unit {
    override fun invoke(dialog: InvitationDialog) {
        analyst.logEvent("user_my_invitation_code_copy", emptyMap())

        val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is read from the dialog's own-code view at tap time, so the clipboard gets
        // whatever that view shows then, under the label invitation_code.
        val clip = ClipData.newPlainText("invitation_code",
                dialog.layout.findViewById<TextView>(R.id.user_my_invitation_text).text)
        clipboard.setPrimaryClip(clip)

        Toaster.toast(fragment.requireContext(), fragment.getString(R.string.dialog_invitation_copied))
    }
}
