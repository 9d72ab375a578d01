/*
 * Handles the NUX next button on KeyboardEnableActivity. It starts keyboard selection first, then
 * logs the activation-next event under the same two preference checks as
 * KeyboardEnableClickListener.
 */
package app.keyboardenable.listener

import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity

class NuxNextClickListener(private val activity: KeyboardEnableActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.selectKeyboard()
        /*
        * Logs the activation step's next click while NUX is not done yet
        */
        if (!activity.tutorialPreference.isNUXDone && activity.migrationPreference.isMigrationDone) {
            ActionNUXAnalytics.logEvent("USER_NUX_KEYBOARD_ACTIVATION_CLICK_NEXT")
        }
    }
}
