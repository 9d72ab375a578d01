package co.vellezo.offerwall.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.POST
import retrofit2.http.Path

/** Tells the offerwall host that a participation with this click key completed. */
object PostbackApi {
    interface Service {
        @POST("postback/{clickKey}")
        fun postback(@Path("clickKey") clickKey: String): Observable<ResponseBody>
    }

    private val service: Service by lazy { LogicApi.retrofit().create(Service::class.java) }

    fun postback(clickKey: String): Observable<ResponseBody> = service.postback(clickKey).compose(LogicApi.transformerIoMainThread())
}
