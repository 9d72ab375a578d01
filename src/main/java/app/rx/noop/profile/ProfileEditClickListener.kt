/*
 * Forwards a click to the activity's showImagePicker, with no checks of its own.
 */
package app.rx.noop.profile

import android.view.View
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity

class ProfileEditClickListener(private val activity: EditProfileActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.showImagePicker()
    }
}
