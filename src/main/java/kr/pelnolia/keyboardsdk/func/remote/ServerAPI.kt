/*
 * Declares the main keyboard server endpoints that NetworkHelper.getClient turns into a Retrofit
 * proxy. Each call returns an RxJava Single of the full Retrofit Response, so non-2xx replies
 * arrive as normal results with status codes. Their error bodies can then be passed to
 * NetworkHelper.parseErrorBody. Paths are relative to the base URL chosen there.
 */
package kr.pelnolia.keyboardsdk.func.remote

import io.reactivex.Single
import kr.pelnolia.keyboardsdk.data.remote.repo.KeyboardHighlightResponse
import kr.pelnolia.keyboardsdk.data.remote.repo.ThemeBuyResponse
import kr.pelnolia.keyboardsdk.data.remote.repo.ThemeDownloadTicketResponse
import kr.pelnolia.keyboardsdk.data.remote.repo.ThemeResponse
import kr.pelnolia.keyboardsdk.data.remote.repo.UserProfileResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ServerAPI {

    @GET("v2/theme/keyboard-recommend")
    fun requestRecommendTheme(@Header("Authorization") authorization: String): Single<Response<ThemeResponse>>

    @GET("config/keyboard-highlight")
    fun getKeyboardHighlight(): Single<Response<KeyboardHighlightResponse>>

    /**
     * Uses the same path as the overload below, but sends no Authorization header.
     */
    @GET("theme/{themeId}/download")
    fun issueThemeDownloadTicket(@Path("themeId") themeId: String): Single<Response<ThemeDownloadTicketResponse>>

    @GET("theme/{themeId}/download")
    fun issueThemeDownloadTicket(
        @Header("Authorization") authorization: String,
        @Path("themeId") themeId: String
    ): Single<Response<ThemeDownloadTicketResponse>>

    @GET("studio/theme/{themeId}/download-url")
    fun issueSharedCustomThemeDownloadTicket(
        @Header("Authorization") authorization: String,
        @Path("themeId") themeId: String
    ): Single<Response<ThemeDownloadTicketResponse>>

    @GET("theme/{themeId}/preview")
    fun issuePreviewDownloadTicket(
        @Path("themeId") themeId: String,
        @Query("encrypted") encrypted: String,
        @Query("key") key: String
    ): Single<Response<ThemeDownloadTicketResponse>>

    /**
     * The leading slash makes this path resolve from the host root, so any path segment in the
     * base URL is dropped for this call.
     */
    @POST("/theme/{themeId}/buy")
    fun buyTheme(
        @Header("Authorization") authorization: String,
        @Path("themeId") themeId: String
    ): Single<Response<ThemeBuyResponse>>

    @POST("auth/get-profile")
    fun getProfile(
        @Header("Authorization") authorization: String
    ): Single<Response<UserProfileResponse>>

    @Streaming
    @GET
    fun downloadFileWithDynamicLink(@Url fileUrl: String): Single<Response<ResponseBody>>
}
