/*
 * Opens MyInfoActivity from the profile editing screen after logging an analytics click event.
 */
package app.rx.noop.profile

import android.content.Intent
import android.view.View
import java.util.Objects
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity

class ManageProfileClickListener(private val activity: EditProfileActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Throws NullPointerException when the activity's analytics is null, before the event is
        // logged or the screen opened.
        Objects.requireNonNull(activity.analytics)
        analyst.logEvent("user_setting_manage_profile_click")
        val i = Intent(activity, MyInfoActivity::class.java)
        activity.startActivity(i)
    }
}
