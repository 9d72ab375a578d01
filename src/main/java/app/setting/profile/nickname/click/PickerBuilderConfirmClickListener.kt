/*
 * Runs the builder's onConfirm callback with the dialog when clicked. Nothing happens if it is
 * unset, and this listener does not dismiss the dialog.
 */
package app.setting.profile.nickname.click

import android.view.View
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditPickerDialog

internal class PickerBuilderConfirmClickListener(private val builder: ProfileEditPickerDialog.Builder, private val dialog: ProfileEditPickerDialog): View.OnClickListener{
    override fun onClick(v: View?) {
        builder.onConfirm?.invoke(dialog)
    }
}
