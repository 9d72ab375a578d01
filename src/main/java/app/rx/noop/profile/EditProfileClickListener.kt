/*
 * Opens the edit-profile activity's image picker on each click, whichever view was clicked.
 */
package app.rx.noop.profile

import android.view.View
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity

class EditProfileClickListener(private val activity: EditProfileActivity) : View.OnClickListener{
    override fun onClick(v: View?) {

        activity.showImagePicker()
    }
}
