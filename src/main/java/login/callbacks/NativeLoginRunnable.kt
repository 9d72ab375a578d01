/*
 * Completes a native-app login for one request: it exchanges the code carried in extras, then
 * reports success through the same handler. Either kind of Facebook failure is turned into an
 * error result instead of propagating.
 */
package login.callbacks

import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler

class NativeLoginRunnable(private val nativeAppLoginMethodHandler: NativeAppLoginMethodHandler,
                          private val request: LoginClient.Request,
                          private val extras: Bundle): Runnable {
    override fun run() {
        // Both calls run in this order; if either throws, handleResultError is called for the same request
        // instead.
        try {
            nativeAppLoginMethodHandler.processCodeExchange(request, extras)
            nativeAppLoginMethodHandler.handleResultOk(request, extras)
        }
        catch (serviceException: FacebookServiceException) {
            // A service exception carries a request error, so its type and message are passed on,
            // and its numeric code is converted to a string.
            val error = serviceException.requestError
            nativeAppLoginMethodHandler.handleResultError(
                request,
                error.errorType,
                error.errorMessage,
                error.errorCode.toString()
            )
        } catch (ex: FacebookException) {
            // Any other FacebookException has only a message, so the error type and code are null.
            // The narrower service catch must stay first to keep its details.
            nativeAppLoginMethodHandler.handleResultError(request, null, ex.message, null)
        }
    }
}
