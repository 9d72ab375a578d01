/*
 * Handles a click on KeyboardEnableActivity. After the optional NUX analytics log, it branches on
 * MiuiUtils.isMiui() to show either showMiuiPermissionRequest or the privacy dialog.
 */
package app.keyboardenable.listener

import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity
import kr.pelnolia.playkeyboard.util.MiuiUtils

class KeyboardEnableClickListener(private val activity: KeyboardEnableActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        /*
        * Logs the activation step's next click while NUX is not done yet
        */
        if (!activity.tutorialPreference.isNUXDone && activity.migrationPreference.isMigrationDone) {
            ActionNUXAnalytics.logEvent("USER_NUX_KEYBOARD_ACTIVATION_CLICK_NEXT")
        }

        if (MiuiUtils.isMiui()) {
            activity.showMiuiPermissionRequest()
        } else {
            activity.showPrivacyDialog()
        }
    }
}
