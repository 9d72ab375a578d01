/*
 * Finishes a Google sign-in once the Firebase credential task completes. On success it copies the
 * Google account into the activity's user profile, sets the type to google and hands off to
 * performLogin. On failure it shows a toast and hides the card view.
 */
package app.ui.activity

import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import android.widget.Toast
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class GoogleSignInCompleteListener(
    private val activity: LoginActivity,
    private val account: GoogleSignInAccount
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            // A successful task is assumed to leave a current user, and the assertion throws if
            // there is none.
            val user = Firebase.auth.currentUser!!
            user.apply {
                activity.userProfile.run {
                    // A null email leaves the profile's existing id as it was, while nickname
                    // falls back to an empty string.
                    account.email?.let { id = it }
                    nickname = displayName ?: ""
                    country = photoUrl?.toString() ?: ""
                    type = "google"
                    activity.performLogin()
                }
            }
        } else {
            // Both message and duration depend on migration. A google migration shows
            // migration_failed for LENGTH_LONG, and any other case shows failed_login for
            // LENGTH_SHORT.
            Toast.makeText(
                activity.applicationContext, if (activity.loginTypeForMigration == "google") {
                    activity.getString(R.string.migration_failed)
                } else {
                    activity.getString(R.string.failed_login)
                },
                if (activity.loginTypeForMigration == "google") {
                    Toast.LENGTH_LONG
                } else {
                    Toast.LENGTH_SHORT
                }
            ).show()
            activity.binding.cardView.visibility = View.INVISIBLE
        }
    }
}
