/*
 * Opens the nickname-edit dialog on click. A builder gets the current nickname and close and
 * submit actions. The dialog is then created from the builder's context, and its confirm and
 * submit buttons, input length watcher and length label are wired by hand. It is stored on the
 * activity, shown at a fixed width over a transparent window, and a focus runnable is scheduled
 * 200 ms later.
 */
package app.rx.noop.profile

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.setting.profile.nickname.click.NicknameBuilderCloseClickListener
import app.setting.profile.nickname.click.NicknameConfirmClickListener
import helpers.CommonHelpers
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.setting.profile.activity.NicknameDismissAction
import kr.pelnolia.playkeyboard.setting.profile.activity.NicknameSubmitAction
import kr.pelnolia.playkeyboard.setting.profile.ui.NicknameLengthTextWatcher
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditNicknameDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil

internal class NicknameEditClickListener(private val activity: MyInfoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val builder = ProfileEditNicknameDialog.Builder(activity)
        builder.initialText = UserUtil.userProfile.nickname
        builder.onClose = NicknameDismissAction
        builder.onSubmit = NicknameSubmitAction(activity)
        // Only the builder's context goes into the constructor; the cancelable flag and the
        // builder-based listeners below are applied to the dialog explicitly.
        val nicknameDialog = ProfileEditNicknameDialog(builder.context)
        nicknameDialog.dialog?.setCancelable(builder.cancelable)
        nicknameDialog.layout.findViewById<Button>(R.id.dialog_confirm).setOnClickListener(
            NicknameBuilderCloseClickListener(builder, nicknameDialog)
        )
        val editText = nicknameDialog.layout.findViewById<EditText>(R.id.et_input_dialog_name)
        editText.addTextChangedListener(NicknameLengthTextWatcher(nicknameDialog, nicknameDialog.layout))
        val tvNameLength = nicknameDialog.layout.findViewById<TextView>(R.id.profile_status_length)
        // The counter starts at zero characters and is overwritten below when a prefilled nickname
        // exists.
        val lengthText = String.format(nicknameDialog.layout.context.getString(R.string.profile_edit_dialog_nickname_length), 0)
        tvNameLength.text = lengthText
        nicknameDialog.layout.findViewById<Button>(R.id.dialog_btn).setOnClickListener(
            NicknameConfirmClickListener(nicknameDialog.layout, builder, nicknameDialog)
        )
        builder.initialText?.let { initialText ->
            // the prefilled nickname is cut to 16 characters
            val safeText = if (initialText.length > 16) initialText.substring(0, 16) else initialText
            nicknameDialog.layout.findViewById<EditText>(R.id.et_input_dialog_name).setText(safeText)
            // Puts the cursor after the last character, e.g. at position 16 for a 20-character
            // nickname that was cut.
            nicknameDialog.layout.findViewById<EditText>(R.id.et_input_dialog_name).setSelection(
                nicknameDialog.layout.findViewById<EditText>(R.id.et_input_dialog_name).text.length
            )
            val lengthView = nicknameDialog.layout.findViewById<TextView>(R.id.profile_status_length)
            // Counts what is actually in the field after cutting, so a stored 20-character
            // nickname shows 16.
            val prefilledLengthText = String.format(
                nicknameDialog.layout.context.getString(R.string.profile_edit_dialog_nickname_length),
                nicknameDialog.layout.findViewById<EditText>(R.id.et_input_dialog_name).text.length
            )
            lengthView.text = prefilledLengthText
        }
        // Stored on the activity before showing, so code that holds only the activity can reach
        // this dialog.
        activity.nicknameDialog = nicknameDialog
        val alertDialog = nicknameDialog.builder.show()
        // Width is 300 dp in pixels.
        CommonHelpers.applyDialogWindowColor(alertDialog.window, Color.TRANSPARENT, alertDialog).setLayout(
            CalculateUtils.dp2px(300f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Saved only after show, so before this line the dialog field does not hold this window.
        nicknameDialog.dialog = alertDialog
        alertDialog.setCanceledOnTouchOutside(false)
        // Handler() binds to the current thread's looper, so the runnable runs there 200 ms after
        // the dialog is shown.
        Handler().postDelayed(NicknameFocusRunnable(activity), 200)
    }
}
