/*
 * Runs when login completes. It copies the profile's token, birth, gender and marketing flag into
 * the credential preference and has the keyboard service reload them. Then it either restarts at
 * the main screen or returns a result to the caller.
 */
package app.ui.activity

import android.app.Activity
import android.content.Intent
import io.reactivex.functions.Action
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class LoginCompleteAction(private val activity: LoginActivity, private val navigateToMain: Boolean) : Action {
    override fun run() {
        val cp = CredentialPreference.getInstance(activity)
        cp.userToken = activity.userProfile.token
        cp.userBirth = activity.userProfile.birth
        cp.userGender = activity.userProfile.gender
        cp.userIsAdmin = activity.userProfile.isMarketingAgreed
        // Called after every write, so the reload reads the new values.
        PlayKeyboardService.reloadPreferences()

        if (navigateToMain) {
            // These flags clear the existing task, so the main screen starts a fresh task and back
            // cannot return to login.
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        } else {
            // Settings listeners refresh first, then the caller receives RESULT_OK as this
            // activity closes.
            RxBus.publish(RxEvents.EventRefreshSetting())
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
