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
        // Both calls run in this order; if either throws, r is called for the same request
        // instead.
        try {
            nativeAppLoginMethodHandler.j(request, extras)
            nativeAppLoginMethodHandler.s(request, extras)
        }
        catch (serviceException: FacebookServiceException) {
            val error = serviceException.f
            nativeAppLoginMethodHandler.r(
                request,
                error.m,
                error.a(),
                error.f.toString()
            )
        } catch (ex: FacebookException) {
            // A plain FacebookException yields only its message; the other arguments stay null.
            nativeAppLoginMethodHandler.r(request, null, ex.message, null)
        }
    }
}
