/*
 * Guards the gender change on the my-info screen. When CalculateUtils reports no age set, it shows
 * a yes/no prompt whose buttons run GenderConfirmAction and GenderCancelAction. Otherwise it opens
 * the gender dialog directly for the current user profile.
 */
package app.rx.noop.profile

import android.view.View
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.setting.profile.activity.GenderCancelAction
import kr.pelnolia.playkeyboard.setting.profile.activity.GenderConfirmAction
import kr.pelnolia.playkeyboard.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil

class MyInfoClickListener(private val activity: MyInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!CalculateUtils.isAgeSet()) {
            val dialogBuilder = SimpleDialog.Builder(activity).apply {
                setMessage(kr.pelnolia.keyboardsdk.R.string.change_profile_need_validation)
                setLeftButton(R.string.btn_yes, true, GenderConfirmAction(activity))
                setRightButton(kr.pelnolia.keyboardsdk.R.string.btn_no, true, GenderCancelAction)
            }
            // The prompt is stored on the activity before it is shown, replacing any dialog held
            // there earlier.
            activity.simpleDialog = dialogBuilder.build()
            activity.simpleDialog?.show(true)
        } else {
            activity.showGenderDialog(UserUtil.userProfile)
        }
    }
}
