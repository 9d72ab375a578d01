/*
 * Stores a token string from the login chain on the activity's user profile, then starts the
 * server login with the sign-up flag.
 */
package app.ui.activity

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class LoginTokenConsumer(
    private val activity: LoginActivity,
    private val isSignedUp: Ref.BooleanRef
) : Consumer<Any> {

    override fun accept(data: Any) {
        val activity = activity
        // The flag is read from the Ref when the consumer runs, so changes made after
        // construction, such as by SignUpFunction, are seen.
        val isSignedUp = isSignedUp

        if (data != null) {
            activity.userProfile.token = data as String
        }

        activity.requestServerLogin(isSignedUp.element)
    }
}
