package app.setting.profile.nickname.click

import android.view.View
import android.widget.EditText
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditNicknameDialog
import kr.pelnolia.keyboardsdk.util.Toaster

internal class NicknameConfirmClickListener(private val view: View, private val builder: ProfileEditNicknameDialog.Builder, private val dialog: ProfileEditNicknameDialog): View.OnClickListener{
    override fun onClick(v: View?) {
        // isBlank treats whitespace-only input as empty. Such input shows the too-short toast, and
        // onSubmit is not called. With no onSubmit set, a valid entry does nothing.
        if(view.findViewById<EditText>(R.id.et_input_dialog_name).text.isBlank()){
            Toaster.toast(view.context, view.context.getString(R.string.profile_nickname_short))
        } else {
            builder.onSubmit?.invoke(dialog)
        }
    }

}
