/*
 * Holds process-wide Retrofit access to ServerAPI, which is built on first use with a Gson
 * converter, RxJava2 call adapters and an OkHttp client running PlayHttpInterceptor. The base URL
 * comes from the stored admin server URL, or a fixed default when that is empty. It is read only
 * when the client is built, so a later change to the stored URL does not reach an existing
 * serverApi. The retrofit field is shared with parseErrorResponse, which reuses its converter to
 * read error bodies. A connectivity check sits alongside.
 */
package kr.pelnolia.playkeyboard.common.data.remote

import android.content.Context
import android.net.ConnectivityManager
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.api.ServerAPI
import kr.pelnolia.playkeyboard.common.data.remote.repo.ErrorResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RxNetworkHelper {
    var serverApi: ServerAPI? = null
    var retrofit: Retrofit? = null
    val credentialPreferenceLazy = lazy { CredentialPreference.getInstance(PlayApplication.instance) }
    /**
     * This getter reads through the lazy, so the preference is first loaded when a client's base
     * URL is built.
     */
    val credentialPreference get() = credentialPreferenceLazy.value


    fun getClient(): ServerAPI {
        // The client is built only once, and every later call returns the cached serverApi.
        if (serverApi == null) {
            retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(if (credentialPreference.adminServerUrl.isEmpty())
                        "https://api.service.example/"
                    else
                        credentialPreference.adminServerUrl)
                    .client(OkHttpClient.Builder().addInterceptor(PlayHttpInterceptor()).build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            serverApi = retrofit!!.create(ServerAPI::class.java)

        }
        return serverApi!!
    }


    /**
     * Builds a client without PlayHttpInterceptor only while serverApi is still null; otherwise it
     * returns the existing instance. The client built here is not kept in serverApi, so getClient
     * still builds its own client with the interceptor.
     */
    fun getServerApiWithoutInterceptor(): ServerAPI {
        if (serverApi == null) {
            retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(if (credentialPreference.adminServerUrl.isEmpty())
                        "https://api.service.example/"
                    else
                        credentialPreference.adminServerUrl)
                    .client(OkHttpClient.Builder().build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            return retrofit!!.create(ServerAPI::class.java)

        }
        return serverApi!!
    }

    @Deprecated("use RxBaseRepository")
    fun createErrorDialog(context: Context, responseBody: ResponseBody?): ErrorDialog {

        val errorDialog = ErrorDialog.getInstance(context)

        val errorResponse = parseErrorResponse(responseBody)

        // When parsing fails, errorResponse is null and setContent receives a null message.
        return errorDialog.setContent(errorResponse?.message, false)
    }

    /**
     * Returns null before getClient or getServerApiWithoutInterceptor has first run, since
     * retrofit is only set there.
     */
    fun parseErrorResponse(responseBody: ResponseBody?): ErrorResponse?{
        // The Gson converter registered on retrofit is used here, and any exception from a
        // malformed or mismatched body yields null instead of propagating.
        return if (responseBody == null || retrofit == null) null else try { retrofit!!.responseBodyConverter<ErrorResponse>(ErrorResponse::class.java, ErrorResponse::class.java.annotations)
            .convert(responseBody) } catch (e: Exception) { null }

    }


    fun isNetworkConnected(): Boolean {
        val context = PlayApplication.instance.applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // Only Wi-Fi and mobile count, so an active network of any other type, or no active
        // network, gives false.
        return networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
    }

    /** An error the server answered with; message is the server's text. */
    class ServerApiException(message: String?) : Exception(message)

}
