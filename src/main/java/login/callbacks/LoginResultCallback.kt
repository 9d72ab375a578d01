/*
 * Passes each activity result to the LoginManager without a FacebookCallback, and always returns
 * true to mark it handled.
 */
package login.callbacks

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager

class LoginResultCallback(private val loginManager: LoginManager): CallbackManagerImpl.Callback {
    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean {
        loginManager.onActivityResult(resultCode, data)
        return true
    }
}
