/*
 * Validates the invitation code typed into an InvitationDialog and submits it to the server. An
 * invalid entry shows an error message in the dialog and stops there. Otherwise the request runs
 * on the io scheduler, its result goes to InvitationUseConsumer and its error to
 * LoadingHideConsumer on the main thread.
 */
package kr.pelnolia.playkeyboard.setting.main.fragment

import android.widget.EditText
import android.widget.TextView
import app.setting.main.callback.InvitationUseConsumer
import app.setting.main.callback.LoadingHideConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.setting.main.ui.InvitationDialog

class InvitationSubmitListener(val fragment: SettingFragment) : (InvitationDialog) -> Unit {
    override fun invoke(dialog: InvitationDialog) {
        // The input is trimmed first, so surrounding spaces neither count as content nor become
        // part of the submitted code.
        val text = dialog.layout.findViewById<EditText>(R.id.et_input).text.trim().toString()

        // Blank input, or input equal to the text in the dialog's own-code view, is rejected
        // locally and no request is sent.
        if (text.isBlank() || text == dialog.layout.findViewById<TextView>(R.id.user_my_invitation_text).text) {
            dialog.setMessage(R.string.DIALOG_INVITATION_ERROR_INVALID, true, true)
            return
        }

        val invitationUse = RxNetworkHelper.getClient().useInvitationCode(text)

        val dis = invitationUse
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InvitationUseConsumer(dialog, fragment), LoadingHideConsumer(fragment))
        // Collected in the fragment's compositeDisposable alongside its other subscriptions.
        fragment.compositeDisposable.add(dis)
    }
}
