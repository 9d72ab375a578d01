/*
 * Builds and caches one Retrofit client for the main keyboard server, and offers two helpers
 * around it. getClient creates the Retrofit instance on its first call, with Gson conversion,
 * RxJava2 call adaptation and PlayHttpInterceptor, and keeps both the Retrofit object and the
 * ServerAPI proxy in process-wide fields. parseErrorBody reuses that same Retrofit object to turn
 * an error body into an ErrorResponse, so it only works after getClient has run.
 * isNetworkConnected does not use the client; it only queries the system connectivity service.
 */
package kr.pelnolia.keyboardsdk.func.remote

import android.content.Context
import android.net.ConnectivityManager
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.remote.repo.ErrorResponse
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkHelper {

    /**
     * lazy runs once; if the keypad service is not running on first access, the app's context is
     * used (CredentialPreference keeps its first context anyway).
     */
    val credentialPreference: CredentialPreference? by lazy {
        val keypadService = PlayKeyboardService.keypadService
        if (keypadService == null) {
            CredentialPreference.getInstance(kr.pelnolia.playkeyboard.application.PlayApplication.instance)
        } else {
            CredentialPreference.getInstance(keypadService)
        }
    }

    private var retrofitClient: ServerAPI? = null
    private var retrofit: Retrofit? = null

    /**
     * The base URL is read only on the first call. Later changes to adminServerUrl do not affect
     * the cached client for the rest of the process.
     */
    fun getClient(): ServerAPI {
        if (retrofitClient == null) {
            retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                // Uses the configured admin server when one is set, otherwise the default host
                .baseUrl(
                    if (credentialPreference == null || credentialPreference!!.adminServerUrl.isEmpty())
                        "https://api.keyboard-service.example/"
                    else credentialPreference!!.adminServerUrl
                )
                .client(OkHttpClient.Builder().addInterceptor(PlayHttpInterceptor()).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            retrofitClient = retrofit!!.create(ServerAPI::class.java)
        }
        return retrofitClient!!
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi or mobile. No active
     * network, or any other type such as Ethernet, gives false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
            activeNetworkInfo?.run {
                type == ConnectivityManager.TYPE_WIFI ||
                        type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        }
    }

    fun parseErrorBody(body: ResponseBody?): ErrorResponse? {
        // Returns null when there is no body or when getClient has never been called.
        return if (body == null || retrofit == null) null
        else {
            val annotations = ErrorResponse::class.java.annotations
            val type = ErrorResponse::class.java
            val converter: Converter<ResponseBody, ErrorResponse> =
                retrofit!!.responseBodyConverter(type, annotations)
            converter.convert(body)
        }
    }
}
