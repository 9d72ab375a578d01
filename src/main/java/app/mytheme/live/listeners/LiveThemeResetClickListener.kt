/*
 * Shows a confirmation dialog for resetting the live theme: the left button runs the reset action
 * and the right one runs the cancel action.
 */
package app.mytheme.live.listeners

import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.LiveThemeResetConfirmAction
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.LiveThemeResetCancelAction

class LiveThemeResetClickListener(private val activity: CustomLiveThemeActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {

        val builder = SimpleDialog.Builder(activity)
        builder.setTitle(R.string.action_reset)
        builder.setMessage(R.string.live_theme_reset_explain)
        // Reset sits on the left with true as its flag, while cancel on the right passes false.
        builder.setLeftButton(
            R.string.action_reset,
            true,
            LiveThemeResetConfirmAction(activity)
        )
        builder.setRightButton(R.string.action_cancel, false, LiveThemeResetCancelAction(activity))
        // The built dialog is stored on the activity, replacing any earlier one, before show(true)
        // displays it.
        activity.simpleDialog = builder.build()
        activity.simpleDialog!!.show(true)

    }

}
