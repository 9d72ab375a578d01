package app.setting.profile.nickname.click

import android.view.View
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditNicknameDialog

internal class NicknameBuilderCloseClickListener(private val builder: ProfileEditNicknameDialog.Builder, private val dialog: ProfileEditNicknameDialog): View.OnClickListener{
    override fun onClick(v: View?) {
        // Does nothing when onClose is unset. This listener does not dismiss the dialog itself.
        builder.onClose?.invoke(dialog)
    }
}
