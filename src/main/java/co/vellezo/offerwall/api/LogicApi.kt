/*
 * Builds the Retrofit client that every offerwall API object uses: calls go to
 * VellezoInternal.urlInfo.apiUrl, an OkHttp interceptor appends the request parameters, Gson reads
 * snake_case JSON into camelCase fields, and results come back as RxJava Observables. getAd and
 * participate wrap the service calls so the network work runs on the io scheduler and results
 * arrive on the Android main thread.
 */
package co.vellezo.offerwall.api

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Participate
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The offerwall host's ad, participation and impression calls, each sent with the user's parameters. */
object LogicApi {
    interface Service {
        @GET("ads/{id}")
        fun getAd(@Path("id") id: Int, @Query("from") from: String): Observable<Ad>

        @POST("ads/{id}/participate")
        fun participate(@Path("id") id: Int): Observable<Participate>

        @POST("impressions")
        fun impression(@Body body: RequestBody): Observable<ResponseBody>
    }

    val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")

    /**
     * Built on first use, so the base URL in effect at that moment is kept for the life of this
     * service.
     */
    val service: Service by lazy { retrofit().create(Service::class.java) }

    /** Every call carries the user's parameters as query parameters. */
    fun retrofit(): Retrofit = Retrofit.Builder().baseUrl(VellezoInternal.urlInfo.apiUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url().newBuilder()
            // Parameters are read again for each request, so later changes such as a fetched ad id
            // show up; null values are skipped and others are sent by toString, e.g. isLat as
            // "false".
            VellezoInternal.params.toMap().forEach { (k, v) -> if (v != null) url.addQueryParameter(k, v.toString()) }
            chain.proceed(chain.request().newBuilder().url(url.build()).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Runs the call on the io scheduler and delivers results on the main thread.
     */
    fun <T> transformerIoMainThread() = ObservableTransformer<T, T> { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    fun getAd(id: Int, from: String): Observable<Ad> = service.getAd(id, from).compose(transformerIoMainThread())

    fun participate(id: Int): Observable<Participate> = service.participate(id).compose(transformerIoMainThread())
}
