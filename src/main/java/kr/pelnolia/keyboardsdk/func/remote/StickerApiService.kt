/*
 * Declares sticker service endpoints that are reached through StickerRxNetworkHelper. Its base URL
 * already ends in v1/, so these relative paths resolve under it.
 */
package kr.pelnolia.keyboardsdk.func.remote

import io.reactivex.Single
import kr.pelnolia.keyboardsdk.data.remote.dto.ResponseStickerInfo
import kr.pelnolia.keyboardsdk.data.remote.dto.ResponseStickers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StickerApiService {
    /**
     * Uses the same package endpoint as getSearchSticker; the two differ only by the searchText
     * query parameter.
     */
    @GET("package")
    fun getBestStickers(
        @Query("userId") userID: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("lang") lang: String
    ): Single<Response<ResponseStickers>>

    @GET("package")
    fun getSearchSticker(
        @Query("userId") userID: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("lang") lang: String,
        @Query("searchText") searchText: String
    ): Single<Response<ResponseStickers>>

    @GET("package/{packageId}")
    fun getStickerInfo(
        @Path("packageId") packageId: String,
        @Query("userId") userID: String
    ): Single<Response<ResponseStickerInfo>>

    /**
     * Returns a plain Call rather than a Single, so the caller must enqueue or execute it before
     * the request is sent.
     */
    @POST("analytics/send/{stickerId}")
    fun analyticsSticker(
        @Path("stickerId") stickerId: Int,
        @Query("userId") userID: String
    ): Call<ResponseBody>
}
