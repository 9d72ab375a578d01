/*
 * Hands a successful Firebase sign-in result to the activity, which fetches the ID token from it;
 * nothing else happens here.
 */
package app.ui.activity

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class AuthResultSuccessListener(private val activity: LoginActivity) : OnSuccessListener<AuthResult> {
    override fun onSuccess(authResult: AuthResult) {
        activity.fetchIdToken(authResult)
    }
}
