/*
 * Launches the Google sign-in screen once the preceding task completes, whether that task
 * succeeded or failed.
 */
package app.ui.activity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class GoogleSignInIntentListener(private val activity: LoginActivity) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        activity.startActivityForResult(
            activity.googleSignInClient.getSignInIntent(),
            9001
        )
    }
}
