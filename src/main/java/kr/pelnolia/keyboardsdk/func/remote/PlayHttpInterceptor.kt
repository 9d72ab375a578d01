/*
 * Adds client headers to every request sent through the main server client: the user agent, the
 * default locale as a language tag, and the local client time.
 */
package kr.pelnolia.keyboardsdk.func.remote

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.ApplicationPreference
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class PlayHttpInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val srcRequest = chain.request()
        val requestBuilder = srcRequest.newBuilder()
        // Kotlin's toString on a null property gives the text "null", so the header is still sent
        // when http.agent is unset.
        val userAgent = System.getProperty("http.agent").toString()
        requestBuilder.addHeader("User-Agent", userAgent)
        val languageTag = Locale.getDefault().toLanguageTag()
        requestBuilder.addHeader("content-language", languageTag)
        requestBuilder.addHeader("client-date", PlayTimeParser.getSystemTimeLocalTimeZone())


        // The version header is added only while the keypad service exists. Otherwise the request
        // goes out without it.
        PlayKeyboardService.keypadService?.run {
            requestBuilder.addHeader(
                "app-version-code",
                ApplicationPreference.getInstance(this).version.toString()
            )
        }
        return chain.proceed(requestBuilder.build())
    }
}
