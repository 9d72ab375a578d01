/*
 * A Facebook SDK activity-result callback that passes each result, together with the wrapped
 * FacebookCallback, to the LoginManager. It always returns true, reporting the result as handled.
 */
package login.callbacks

import android.content.Intent
import com.facebook.FacebookCallback
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class LoginCallbackWrapper(private val loginManager: LoginManager,
                           private val callback: FacebookCallback<LoginResult>): CallbackManagerImpl.Callback {
    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean {
        loginManager.onActivityResult(resultCode, data, callback)
        return true
    }
}
