/*
 * On every text change, writes the current text length into the length-status view of the nickname
 * dialog's layout, using a format string resource.
 */
package kr.pelnolia.playkeyboard.setting.profile.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import kr.pelnolia.playkeyboard.R

class NicknameLengthTextWatcher(
        private val dialog: ProfileEditNicknameDialog, private val view: View
) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val status = dialog.layout.findViewById<TextView>(R.id.profile_status_length)
        // The count is the length of the whole new text, so typing "abc" shows 3.
        status.setText(String.format(view.context.getString(R.string.profile_edit_dialog_nickname_length), charSequence?.length))
    }

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }
}
