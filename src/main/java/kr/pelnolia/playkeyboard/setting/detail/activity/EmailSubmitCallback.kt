/*
 * Runs when an email dialog is submitted and checks the address held in the shared reference. A
 * blank or malformed address shows a toast and leaves the dialog open. A matching one is written
 * to Firebase and the dialog closes. All three lateinit fields must be set before invoke.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.FutureSupportLanguageViewModel
import kr.pelnolia.keyboardsdk.util.Toaster

class EmailSubmitCallback : (Any?) -> Unit {
    lateinit var viewModel: FutureSupportLanguageViewModel
    lateinit var email: Ref.ObjectRef<String>
    lateinit var activity: AddLanguageActivity
    override fun invoke(dialog: Any?) {
        dialog as SimpleDialog
        if (!email.element.isBlank()) {
            if (Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+").matcher(email.element).matches()) {
                activity.databaseReference
                    .child("language_release_notify")
                    .push().setValue(email.element)
                dialog.dismiss()
            } else {
                Toaster.toast(activity, activity.getString(R.string.future_supported_dialog_input_email))
            }
        } else {
            Toaster.toast(activity, activity.getString(R.string.future_supported_dialog_empty))
        }
    }
}
