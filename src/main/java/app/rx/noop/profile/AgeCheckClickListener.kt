/*
 * Handles a click on the age entry of MyInfoActivity by branching on CalculateUtils.isAgeSet():
 * with no age stored it asks first through a yes/no dialog, otherwise it opens the birth dialog
 * straight away.
 */
package app.rx.noop.profile

import android.view.View
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.BirthCancelAction
import kr.pelnolia.playkeyboard.setting.profile.activity.BirthConfirmAction
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil

class AgeCheckClickListener(private val activity: MyInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Read once per click and handed to whichever branch runs, so both the confirm action and
        // the birth dialog get the same profile object.
        val profile = UserUtil.userProfile

        if (!CalculateUtils.isAgeSet()) {
            val dialogBuilder = SimpleDialog.Builder(activity)
            dialogBuilder.setMessage(R.string.profile_birth_empty_message)
            dialogBuilder.setLeftButton(R.string.btn_yes, true, BirthConfirmAction(activity, profile))
            dialogBuilder.setRightButton(R.string.btn_no, true, BirthCancelAction)
            activity.simpleDialog = dialogBuilder.build()
            activity.simpleDialog?.show(true)
        } else {
            activity.showBirthDialog(profile)
        }
    }
}
