/*
 * Turns the sign-up response into a Single of a JWT token string for the login chain. 200 sets the
 * sign-up flag and emits the token from the body. 409 logs in to the existing account with stored
 * credentials and maps the reply through JwtTokenMapper. Any other status becomes an error.
 */
package app.ui.activity

import io.reactivex.Single
import io.reactivex.functions.Function
import java.net.HttpURLConnection
import java.util.Locale
import kotlin.jvm.internal.Ref
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference as AppCredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserRegisterResponse
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import retrofit2.Response

class SignUpFunction(private val isSignedUp: Ref.BooleanRef, private val activity: LoginActivity) :
    Function<Any, Single<*>> {

    override fun apply(data: Any): Single<*> {
        val isSignedUp = isSignedUp
        val activity = activity

        val response = data as Response<*>

        // Branches on the exact raw code, not isSuccessful, so a 201 falls to the error branch.
        return when (response.raw().code()) {
            HttpURLConnection.HTTP_OK -> {
                isSignedUp.element = true
                // Single.just rejects null in RxJava 2, so a missing body or token fails here,
                // after the flag was already set.
                Single.just((response.body() as UserRegisterResponse?)?.jwtToken)
            }
            // On a conflict the flag is left unchanged and the account is logged in with the
            // profile's type and id.
            HttpURLConnection.HTTP_CONFLICT -> {
                val type = activity.userProfile.type
                val email = activity.userProfile.id

                val uuid = AppCredentialPreference.getInstance().userUuid
                // If http.agent is unset, toString yields the text "null" instead of throwing.
                val userAgent = System.getProperty("http.agent").toString()
                val systemLang = Locale.getDefault().toLanguageTag()
                // fall back to "543" when no admin version code is stored
                val adminCode =
                    if (CredentialPreference.getInstance(PlayApplication.instance).adminVersionCode.isEmpty()) "543"
                    else CredentialPreference.getInstance(PlayApplication.instance).adminVersionCode

                RxNetworkHelper.getServerApiWithoutInterceptor()
                    .loginWithToken(
                        uuid,
                        userAgent,
                        systemLang,
                        adminCode,
                        PlayTimeParser.getSystemTime(),
                        type,
                        email
                    )
                    .map(JwtTokenMapper)
            }
            else -> {
                // The message is read from the body, so a null body gives "register : null".
                Single.error<String>(
                    RuntimeException(
                        "register : ${(response.body() as UserRegisterResponse?)?.message}"
                    )
                )
            }
        }
    }
}
