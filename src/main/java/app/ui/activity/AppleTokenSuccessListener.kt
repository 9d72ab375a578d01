/*
 * Stores the Firebase ID token from a completed token request as the profile id, marks the profile
 * as "apple", then starts the activity's login.
 */
package app.ui.activity

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.GetTokenResult
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class AppleTokenSuccessListener(private val activity: LoginActivity) : OnSuccessListener<GetTokenResult> {
    override fun onSuccess(result: GetTokenResult) {
        activity.userProfile.apply {
            // A null token becomes an empty id instead of stopping the login.
            id = result.token ?: ""
            type = "apple"
        }
        activity.performLogin()
    }
}
