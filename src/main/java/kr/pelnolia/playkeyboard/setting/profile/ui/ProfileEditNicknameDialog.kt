/*
 * Holds an inflated nickname-edit layout and an AlertDialog.Builder already set to show that
 * layout. The dialog field is never assigned here, so dismiss does nothing while it is still null.
 */
package kr.pelnolia.playkeyboard.setting.profile.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import kr.pelnolia.playkeyboard.R

class ProfileEditNicknameDialog(val context: Context) {
    var dialog: AlertDialog? = null
    val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.inner_dialog_fragment_profile_edit_nickname, null)

    class Builder(val context: Context) {
        var initialText: String? = null
        var cancelable: Boolean = true
        var onSubmit: ((ProfileEditNicknameDialog) -> Unit)? = null
        var onClose: ((ProfileEditNicknameDialog) -> Unit)? = null
    }

    /**
     * Property initializers run in declaration order, so layout is already inflated when setView
     * receives it.
     */
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        .setView(layout)

    fun dismiss() {
        dialog?.dismiss()
    }
}
