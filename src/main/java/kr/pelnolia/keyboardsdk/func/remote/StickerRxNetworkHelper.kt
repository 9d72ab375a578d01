/*
 * Builds a Retrofit client for the sticker service, separate from NetworkHelper's client. Its
 * interceptor adds an API key header, taken from string resources, to each request.
 */
package kr.pelnolia.keyboardsdk.func.remote

import android.content.Context
import kr.pelnolia.keyboardsdk.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class StickerRxNetworkHelper(val context: Context) {
    private var stickerRetrofitService: StickerApiService? = null

    /**
     * The client is cached per helper instance, so each new StickerRxNetworkHelper builds its own.
     * The base URL is the admin server URL when set, otherwise the default sticker host, with v1/
     * appended in both cases.
     */
    fun getClient(): StickerApiService {
        if (stickerRetrofitService == null) {
            stickerRetrofitService = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(context).adminServerUrl.ifEmpty { "https://messenger.stipop.io/" } + "v1/")
                .client(OkHttpClient.Builder().addInterceptor(StickerInterceptor(context)).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(StickerApiService::class.java)
        }
        return stickerRetrofitService!!
    }

    class StickerInterceptor(val context: Context) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val requestBuilder = request.newBuilder()
            // The key is read from resources on every request, using the helper's context.
            requestBuilder.addHeader("apikey", context.getString(R.string.stipop_api_key))
            request = requestBuilder.build()
            return chain.proceed(request)
        }
    }
}
