/*
 * Opens an email-input dialog when a future-support language row is tapped. It wires the row's
 * view model, the activity and one shared string holder into the dialog callbacks. The input
 * callback and the submit callback get the same Ref.ObjectRef, so the text written through the
 * input is what the submit callback reads. The dialog is stored on the activity before it is
 * shown.
 */
package app.ads.init

import android.view.View
import com.github.nitrico.lastadapter.Holder
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.activity.AddLanguageActivity
import kr.pelnolia.playkeyboard.setting.detail.activity.DismissDialogCallback
import kr.pelnolia.playkeyboard.setting.detail.activity.EmailInputCallback
import kr.pelnolia.playkeyboard.setting.detail.activity.EmailSubmitCallback
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.FutureSupportLanguageViewModel

class FutureSupportLanguageClickListener(private val activity: AddLanguageActivity,
                                         private val holder: Holder<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast assumes the item at the holder's current adapter position is a
        // FutureSupportLanguageViewModel. Any other item type throws ClassCastException.
        val future = activity.items[holder.adapterPosition] as FutureSupportLanguageViewModel
        // The holder is initialised before either callback receives it, so both callbacks share
        // one non-null reference.
        val token = Ref.ObjectRef<String>().apply { element = "" }
        // The dialog is assigned to activity.dialog and then shown through that property, so other
        // code on the activity can reach the same instance.
        activity.dialog = SimpleDialog.Builder(activity).setTitle(R.string.add_language_input_email)
            .setInput(activity.getString(R.string.future_supported_dialog_hint), null, true, EmailInputCallback().also { it.email = token })
            .setLeftButton(R.string.simple_dialog_default_no, false, DismissDialogCallback)
            .setRightButton(R.string.simple_dialog_default_yes, true, EmailSubmitCallback().also {
                it.viewModel = future
                it.email = token
                it.activity = activity
            })
            .build()
        activity.dialog?.show()
    }
}
