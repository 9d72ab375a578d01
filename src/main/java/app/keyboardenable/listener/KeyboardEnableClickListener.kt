package app.keyboardenable.listener

import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity

class KeyboardEnableClickListener(private val activity: KeyboardEnableActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        /*
        * Logs the activation step's next click while NUX is not done yet
        */
        if (!activity.tutorialPreference.isNUXDone && activity.migrationPreference.isMigrationDone()) {
            ActionNUXAnalytics.logSimpleEvent("USER_NUX_KEYBOARD_ACTIVATION_CLICK_NEXT")
        }

        // MIUI devices get the MIUI permission request in place of the privacy dialog.
        if (activity.applicationPreference.isMiui()) {
            activity.showMiuiPermissionRequest()
        } else {
            activity.showPrivacyDialog()
        }
    }
}
