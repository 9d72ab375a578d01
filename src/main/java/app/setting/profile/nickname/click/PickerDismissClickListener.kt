/*
 * Closes the picker dialog on click without calling any builder callback.
 */
package app.setting.profile.nickname.click

import android.view.View
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditPickerDialog

internal class PickerDismissClickListener(private val dialog: ProfileEditPickerDialog): View.OnClickListener{

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
