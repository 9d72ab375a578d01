package co.vellezo.offerwall.api

import co.vellezo.offerwall.data.AdList
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The ad list call; its response headers carry the list's expiry times. */
object LogicListApi {
    interface Service {
        @GET("ads")
        fun getAdList(@Query("from") from: String): Observable<Response<AdList>>
    }

    val service: Service by lazy { LogicApi.retrofit().create(Service::class.java) }

    fun <T> transformerIoMainThread() = LogicApi.transformerIoMainThread<T>()
}
