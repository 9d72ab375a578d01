/*
 * Copies each outgoing OkHttp request and sets common headers on it before passing it down the
 * chain: a user uuid, the system user agent, the default locale's language tag, an app version
 * code, the client time and, when present, an auth token. Because header() replaces rather than
 * appends, any header of the same name already on the request is overwritten.
 */
package kr.pelnolia.playkeyboard.common.data.remote

import java.util.Locale
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.playkeyboard.util.UserUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class PlayHttpInterceptor : Interceptor {

    val credentialPreference = lazy { CredentialPreference.getInstance(PlayApplication.instance) }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val request = original.newBuilder()
        request.header("uuid",
                kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference.getInstance().userUuid)

        request.header("User-Agent",
                System.getProperty("http.agent").toString())

        val systemLanguage = Locale.getDefault().toLanguageTag()

        request.header("content-language", systemLanguage)

        // The fixed code 543 is sent when the stored admin version code is empty.
        request.header("app-version-code",
                if (credentialPreference.value.adminVersionCode.isEmpty())
                    "543"
                else
                    credentialPreference.value.adminVersionCode)

        request.header("client-date", PlayTimeParser.getSystemTime())

         val userProfile = UserUtil.userProfile
         // With an empty token the request goes out with no Authorization header.
         if (userProfile.token.isNotEmpty()) {
           request.header("Authorization", userProfile.token)
         }

        return chain.proceed(request.build())
    }

}
