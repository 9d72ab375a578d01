/*
 * Handles the response to an invitation-code request. On success it builds an InvitationDialog,
 * wires its submit, copy, confirm and dismiss handlers, fills in the user's own invitation code
 * and shows it. On failure it passes the error body to the fragment's showErrorResponse. The
 * wrapper is stored on the fragment before it is shown, and the Android dialog returned by show()
 * is stored back on the wrapper.
 */
package app.setting.main.callback

import android.graphics.Color
import android.text.Html
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.InvitationCodeRequestResponse
import kr.pelnolia.playkeyboard.setting.main.fragment.InvitationSubmitListener
import kr.pelnolia.playkeyboard.setting.main.fragment.InvitationCopyListener
import kr.pelnolia.playkeyboard.setting.main.fragment.SettingFragment
import kr.pelnolia.playkeyboard.setting.main.ui.InvitationDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil
import helpers.CommonHelpers
import retrofit2.Response
import setting.main.ui.listeners.InvitationCopyClickListener
import setting.main.ui.listeners.InvitationConfirmListener
import setting.main.ui.listeners.InvitationDismissListener

class InvitationRequestConsumer(private val fragment: SettingFragment) : Consumer<Any> {

    override fun accept(t: Any) {
        val response = t as Response<*>
        if (response.isSuccessful) {
            // A null body, or one that is not an InvitationCodeRequestResponse, throws here.
            val result = response.body()!! as InvitationCodeRequestResponse

            // 초대받기 다이얼로그를 보여줍니다.
            val builder = InvitationDialog.Builder(fragment.requireContext()).apply {
                onSubmit = InvitationSubmitListener(fragment)
                onCopyCode = InvitationCopyListener(fragment)
            }
            // The wrapper is built from the builder's context and saved on the fragment at once.
            // Its copy and confirm listeners get both the builder and this wrapper, so they can
            // reach the submit and copy handlers set above.
            fragment.invitationDialog = InvitationDialog(builder.context).apply {
                (layout.findViewById(R.id.tv_warning) as TextView).text = Html.fromHtml(builder.context.getString(R.string.invitation_alert))

                (layout.findViewById(R.id.tv_invite) as TextView).setOnClickListener(InvitationCopyClickListener(builder, this))
                (layout.findViewById(R.id.bt_done) as Button).setOnClickListener(InvitationConfirmListener(builder, this))
                (layout.findViewById(R.id.iv_cancel) as ImageView).setOnClickListener(InvitationDismissListener(this))

                // For premium users the input is disabled and the disabled-code message is shown
                // uncoloured.
                if (UserUtil.userProfile.isPremium) {
                    this.disableInput()
                    this.setMessage(R.string.invitation_code_diable, colored = false, visible = true)
                }
            }
            (fragment.invitationDialog!!.layout.findViewById(R.id.user_my_invitation_text) as TextView).text = result.invitationCode
            val invitationDialog = fragment.invitationDialog!!
            // show() creates the Android dialog. Its window is given a transparent background and
            // sized to 264dp wide with wrapping height, and the instance is kept in the wrapper's
            // dialog field.
            invitationDialog.dialogBuilder.show().apply {
                CommonHelpers.applyDialogWindowColor(window, Color.TRANSPARENT, this).setLayout(CalculateUtils.dp2px(264f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                invitationDialog.dialog = this
            }
        } else {
            fragment.showErrorResponse(response.errorBody())
        }
    }
}
