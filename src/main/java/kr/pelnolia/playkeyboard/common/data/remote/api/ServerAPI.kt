/*
 * Declares the Retrofit HTTP contract between the app and its server for keyboard themes, covering
 * browsing, search, purchase, gifts, sharing, reviews and reactions for themes and events, login
 * and profile, charging and attendance, invitation and coupon codes, and settings backup. Each
 * method maps one Kotlin call to one request built from its annotations. Each returns an RxJava
 * Single, and most wrap the body in Response so the caller reads the status code itself. Several
 * endpoints share one path and differ only in which fields, queries or headers they send, such as
 * the three PUT auth/user/{id} variants.
 */
package kr.pelnolia.playkeyboard.common.data.remote.api

import io.reactivex.Single

import kr.pelnolia.playkeyboard.common.data.remote.repo.CheckMyAttendanceResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.CoolTimeResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.CouponCodeUseResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.DiscountRateResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.EventResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.FAQResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.FreeChargeResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.FreeUseThemeResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.GiftThemeResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.InvitationCodeRequestResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.InvitationCodeUseResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeGetListResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.NoticeResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.PopularTagsResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ProfileEditResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.RequestGiftInfoResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.SettingAppVersionInfoResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.SettingBackupResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ShareCustomThemeResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ShareLinkResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.SpecificThemeMyReview
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeBuyResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeDataResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeInfoShareComment
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionAddResultResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionRemoveResultResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReceiveGiftResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeRequestResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReviewCountResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReviewDeleteResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReviewReportResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReviewResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeSendGiftResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.TryMyAttendanceResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserLoginResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserRegisterResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.WriteReviewResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. Each returned Single is
 * cold: no request leaves until it is subscribed, and each new subscription sends a new request.
 * Methods typed Single<Response<T>> emit a non-2xx reply as a normal value rather than an error,
 * so callers must check isSuccessful before trusting body.
 */
interface ServerAPI {

    /** 회원가입 */
    @FormUrlEncoded
    @POST("auth/register")
    fun registerUser(
        @Header("uuid") uuid: String,
        @Header("User-Agent") userAgent: String,
        @Header("content-language") contentLanguage: String,
        @Header("app-version-code") appVersionCode: String,
        @Header("client-date") clientDate: String,
        @Field("type") type: String,
        @Field("token") token: String
    ): Single<Response<UserRegisterResponse>>

    /**
     * Shares the GET theme path with searchThemes and differs only in the query name. For example,
     * ("game", 20, 0) becomes GET theme?category=game&count=20&start=0, with Retrofit URL-encoding
     * each value.
     */
    @GET("theme")
    fun getThemesByCategory(
        @Query("category") category: String,
        @Query("count") count: Int,
        @Query("start") start: Int,
    ): Single<Response<ThemeResponse>>

    /**
     * Although the parameter is named category, it is sent as the search query. For example,
     * ("cat", 10, 30) produces GET theme?search=cat&count=10&start=30, and the reply is parsed
     * into the same ThemeResponse as the category listing.
     */
    @GET("theme")
    fun searchThemes(
        @Query("search") category: String,
        @Query("count") count: Int,
        @Query("start") start: Int,
    ): Single<Response<ThemeResponse>>

    /**
     * Takes no arguments, so the request is a bare GET on theme/search-keyword, and the body is
     * parsed into PopularTagsResponse.
     */
    @GET("theme/search-keyword")
    fun getPopularTags(
    ): Single<Response<PopularTagsResponse>>

    /**
     * This is the only method here typed Single<ResponseBody> without the Response wrapper. An
     * HTTP error status therefore reaches the subscriber as an error instead of a value. The
     * caller owns the raw body and should close it once done, as OkHttp bodies hold the
     * connection.
     */
    @FormUrlEncoded
    @POST("theme/append-search-keyword")
    fun appendSearchKeyword(
        @Field("keyword") keyword: String
    ): Single<ResponseBody>

    /**
     * A plain GET with no parameters, parsed into GiftThemeResponse.
     */
    @GET("theme/gift-theme")
    fun getGiftThemes(
    ): Single<Response<GiftThemeResponse>>

    /**
     * Returns the same ThemeResponse type as the category and search listings, so the same list
     * handling can consume it.
     */
    @GET("theme/bundle/onboarding-curation")
    fun getOnboardingCurationThemes(
    ): Single<Response<ThemeResponse>>

    /** 테마 데이터를 리턴
     *  @param themeID : 테마 id
     *  @return ThemeData
     */
    @GET("theme/{themeId}")
    fun getThemeData(
        @Path("themeId") themeID: String
    )
        : Single<Response<ThemeDataResponse>>

    /**
     * 테마 구매
     *  @param themeID : 테마 id
     */
    @POST("theme/{id}/buy")
    fun buyTheme(
        @Path("id") themeID: String
    )
        : Single<Response<ThemeBuyResponse>>

    /**
     * 테마 구매
     *  @param themeID : 테마 id
     */
    @POST("theme/{id}/buy")
    fun buyThemeWithHeaders(
        @Header("uuid") userID: String,
        @Header("User-Agent") userAgent: String,
        @Header("content-language") countryCode: String,
        @Header("app-version-code") version: String,
        @Header("client-date") clientDate: String,
        @Header("Authorization") accessToken: String,
        @Path("id") themeID: String
    )
        : Single<Response<ThemeBuyResponse>>

    @POST("theme/{theme_id}/free-use")
    fun useFreeTheme(@Path("theme_id") id: String): Single<Response<FreeUseThemeResponse>>

    /**
     * Because the path is relative with no leading slash, v2/ is appended after the base URL's own
     * path rather than replacing it.
     */
    @POST("v2/theme/{id}/request")
    fun requestTheme(@Path("id") themeID: String): Single<Response<ThemeRequestResponse>>

    /**
     * 테마 리뷰 조회
     *  @param themeID 테마 id
     */
    @GET("v2/theme/review")
    fun getThemeReviews(
        @Query("themeId") themeID: String,
        @Query("count") count: Int,
        @Query("start") start: Int,
    )
        : Single<Response<ThemeReviewResponse>>

    /** 테마 리뷰 작성
     *  @param themeID 테마 id
     */
    @FormUrlEncoded
    @POST("theme/review")
    fun writeThemeReview(
        @Query("themeId") themeID: String,
        @Field("content") content: String,
    ): Single<Response<WriteReviewResponse>>

    /**
     * 테마 리뷰 삭제
     *  @param themeID 대상 테마 id
     */
    @DELETE("theme/review/{themeId}")
    fun deleteThemeReview(
        @Path("themeId") themeID: String,
    ): Single<Response<ThemeReviewDeleteResponse>>

    /** 테마 리뷰 신고
     *  @param reviewID 리뷰 id
     *  @param reason 신고 사유
     */
    @FormUrlEncoded
    @POST("theme/review/report")
    fun reportThemeReview(
        @Field("review") reviewID: String,
        @Field("reason") reason: String,
        @Field("content") content: String,
    ): Single<Response<ThemeReviewReportResponse>>

    /** 테마 리뷰 개수 조회
     *  @param getCount 개수 조회 여부
     */
    @GET("v2/theme/review")
    fun getThemeReviewCount(
        @Query("themeId") themeID: String,
        @Query("getCount") getCount: Boolean,
    ): Single<Response<ThemeReviewCountResponse>>

    /**
     * 테마 브랜드 등록
     *  @param themeID 테마 id
     */
    @POST("theme/{id}/brand")
    fun registerThemeBrand(@Path("id") themeID: String): Single<Response<Void>>

    /**
     * 테마 브랜드 등록
     *  @param themeID 테마 id
     */
    @POST("theme/{id}/brand")
    fun registerThemeBrandWithAuth(
        @Header("Authorization") authToken: String,
        @Path("id") themeID: String,
    ): Single<Response<Void>>

    /**
     * 테마 브랜드 SNS 업로드
     *  @param themeID 테마 id
     *  @param image 업로드할 이미지(다중파트 타입)
     */
    @Multipart
    @POST("theme/{themeId}/brand/sns")
    fun uploadThemeBrandSns(
        @Path("themeId") themeID: String,
        @Part image: MultipartBody.Part,
    )
        : Single<Response<ThemeBuyResponse>>

    /**
     * 스튜디오 테마 공유 정보 조회
     *  @param id 테마 id
     */
    @GET("studio/theme/{id}/share")
    fun getStudioThemeShare(
        @Path("id") id: String,
    )
        : Single<Response<ShareCustomThemeResponse>>

    /**
     * 유저 로그인 - 토큰으로 로그인
     *  @param loginType 로그인 방법
     *  @param token 토큰
     */
    @FormUrlEncoded
    @POST("auth/login")
    fun loginWithToken(
        @Header("uuid") uuid: String,
        @Header("User-Agent") userAgent: String,
        @Header("content-language") contentLanguage: String,
        @Header("app-version-code") appVersionCode: String,
        @Header("client-date") clientDate: String,
        @Field("type") loginType: String,
        @Field("token") token: String,
    )
        : Single<Response<UserLoginResponse>>

    /**
     * 유저 로그인 - 이메일로 로그인
     *  @param loginType 로그인 방법
     *  @param email 이메일
     *  @param password 패스워드
     */
    @FormUrlEncoded
    @POST("auth/login")
    fun loginWithEmail(
        @Field("type") loginType: String,
        @Field("email") email: String,
        @Field("password") password: String,
    )
        : Single<Response<UserLoginResponse>>

    /**
     * 유저 프로필 조회
     */
    @POST("auth/get-profile")
    fun getUserProfile()
        : Single<Response<UserProfileResponse>>

    /**
     * 유저 프로필 조회
     */
    @POST("auth/get-profile")
    fun getUserProfileWithHeaders(
        @Header("uuid") uuid: String,
        @Header("User-Agent") userAgent: String,
        @Header("content-language") contentLanguage: String,
        @Header("app-version-code") appVersionCode: String,
        @Header("client-date") clientDate: String,
        @Header("Authorization") authorization: String,
    )
        : Single<Response<UserProfileResponse>>

    /**
     * 프로필 이미지 등록/변경
     *  @param profile 이미지(다중파트 타입)
     */
    @Multipart
    @POST("auth/set-profile-image")
    fun uploadProfileImage(
        @Part profile: MultipartBody.Part,
    )
        : Single<Response<UserProfileResponse>>

    /**
     * 프로필 이미지 제거
     */
    @DELETE("auth/profile-image")
    fun deleteProfileImage()
        : Single<Response<UserProfileResponse>>

    /**
     * 성별 변경
     *  @param userID 사용자 id
     *  @param gender 성별
     */
    @FormUrlEncoded
    @PUT("auth/user/{id}")
    fun updateUserGender(
        @Path("id") userID: String,
        @Field("gender") gender: String,
    )
        : Single<Response<ProfileEditResponse>>

    /**
     * 생년월일 변경
     *  @param userID 사용자 id
     *  @param birth 생년월일
     */
    @FormUrlEncoded
    @PUT("auth/user/{id}")
    fun updateUserBirth(
        @Path("id") userID: String,
        @Field("birth") birth: String,
    )
        : Single<Response<ProfileEditResponse>>

    /**
     * 유저 닉네임 변경
     *  @param userID 사용자 id
     *  @param username 변경할 사용자 이름
     */
    @FormUrlEncoded
    @PUT("auth/user/{id}")
    fun updateUserName(
        @Path("id") userID: String,
        @Field("userName") username: String,
    )
        : Single<Response<ProfileEditResponse>>

    /**
     * FCM 등록 API
     * @param fcmToken Firebase Cloud Messaging 토큰
     */
    @FormUrlEncoded
    @POST("auth/set-fcm")
    fun setFcmToken(
        @Field("fcm") fcmToken: String,
    )
        : Single<Response<UserProfileResponse>>

    /**
     * 사용자 계정 삭제
     * @param userID 삭제할 사용자 id
     */
    @DELETE("auth/user/{id}")
    fun deleteUser(
        @Path("id") userID: String,
    )
        : Single<Response<ResponseBody>>


    /**
     * 테마 선물
     *  @param id 테마 id
     *  return ThemeSendGiftResponse
     */
    @POST("theme/{id}/gift")
    fun sendThemeGift(
        @Path("id") id: String
    )
        : Single<Response<ThemeSendGiftResponse>>

    /**
     * A GET with no parameters, so the server must identify the user from whatever headers the
     * client attaches.
     */
    @GET("recommend/my")
    fun getMyInvitationCode(): Single<Response<InvitationCodeRequestResponse>>

    @FormUrlEncoded
    @POST("v2/recommend")
    fun useInvitationCode(
        @Field("code") code: String
    ): Single<Response<InvitationCodeUseResponse>>

    /**
     * Retrofit turns the Boolean into its text form, so ("abc", true) requests GET
     * theme/abc/share?isWebStore=true. The reply uses the same ShareLinkResponse type as the
     * preview link and the event share link.
     */
    @GET("theme/{themeId}/share")
    fun getThemeShareLink(
        @Path("themeId") id: String,
        @Query("isWebStore") isWebStore: Boolean
    ): Single<Response<ShareLinkResponse>>

    @GET("theme/{theme_id}/preview")
    fun getThemePreviewLink(
        @Path("theme_id") id: String
    ): Single<Response<ShareLinkResponse>>

    /**
     * A GET on theme/share with no theme id or query, parsed into ThemeInfoShareComment.
     */
    @GET("theme/share")
    fun getThemeInfoShare(
    ): Single<Response<ThemeInfoShareComment>>

    /**
     * The method parameter is named couponCode but goes out as the form field code, the same field
     * name that useInvitationCode sends to a different path.
     */
    @FormUrlEncoded
    @POST("promotion-code/use")
    fun useCouponCode(
        @Field("code") couponCode: String
    ): Single<Response<CouponCodeUseResponse>>

    /**
     * Sends the theme and user ids as form fields named theme and user, and parses the reply into
     * RequestGiftInfoResponse.
     */
    @FormUrlEncoded
    @POST("charge/ask-info")
    fun requestGiftInfo(
        @Field("theme") id: String,
        @Field("user") userId: String
    ): Single<Response<RequestGiftInfoResponse>>

    /**
     * Response<Void> discards the reply body, so body() is always null. Success can only be judged
     * from the status code. All four values travel in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("charge/google/ask")
    fun requestGooglePurchaseGift(
        @Field("purchaseToken") purchaseToken: String,
        @Field("productId") productId: String,
        @Field("user") userId: String,
        @Field("theme") themeId: String
    ): Single<Response<Void>>

    /**
     * Sends only the purchase token and product id in the form body and leaves out the user and
     * theme fields. As with the gift variant, the Void body means the status code is the only
     * result.
     */
    @FormUrlEncoded
    @POST("charge")
    fun chargeWithPurchase(
        @Field("purchaseToken") purchaseToken: String,
        @Field("productId") productId: String
    ): Single<Response<Void>>

    /**
     * The Int amount is written into the form body as its decimal text, so 12000 is sent as
     * amount=12000. The Authorization header is taken from this call's argument rather than
     * declared once for the interface.
     */
    @FormUrlEncoded
    @POST("charge/toss")
    fun confirmTossPayment(
        @Field("paymentKey") paymentKey: String,
        @Field("orderId") orderId: String,
        @Field("amount") amount: Int,
        @Header("Authorization") authToken: String,
    ): Single<Response<Void>>

    /**
     * The parameter is named giftID but is posted as the form field themeGift.
     */
    @FormUrlEncoded
    @POST("theme/receive-gift-theme")
    fun receiveGiftTheme(@Field("themeGift") giftID: String
    ): Single<Response<ThemeReceiveGiftResponse>>

    /**
     * The currency code is sent as a URL query, so ("KRW") requests GET
     * charge/discount-rate?currencyCode=KRW.
     */
    @GET("charge/discount-rate")
    fun getDiscountRate(@Query("currencyCode") currencyCode: String
    ): Single<Response<DiscountRateResponse>>

    @POST("charge/attendance-check")
    fun checkAttendance(): Single<Response<CheckMyAttendanceResponse>>

    /**
     * A bodiless POST, like checkAttendance, to a separate try-attendance-check path, parsed into
     * TryMyAttendanceResponse.
     */
    @POST("charge/try-attendance-check")
    fun tryAttendanceCheck(): Single<Response<TryMyAttendanceResponse>>

    /**
     * Mixes two places for its values. itemId goes in the form-encoded body, while encrypted and
     * key go in the URL query string, so the key ends up in the request line rather than the body.
     */
    @FormUrlEncoded
    @POST("v4/charge/free-charge-item")
    fun requestFreeCharge(
        @Field("itemId") itemID: String,
        @Query("encrypted") encrypted: String,
        @Query("key") key: String,
    ): Single<Response<FreeChargeResponse>>

    /**
     * A bodiless POST under v2/, with no identifying arguments, parsed into CoolTimeResponse.
     */
    @POST("v2/charge/my-cool-time")
    fun getCoolTime(): Single<Response<CoolTimeResponse>>

    /**
     * A parameterless GET, parsed into MyThemeGetListResponse.
     */
    @GET("theme/my-theme")
    fun getMyThemes(): Single<Response<MyThemeGetListResponse>>

    /**
     * The parameter is named themeName but is sent as the themeId query. The reply type matches
     * the one getMyEventReview uses.
     */
    @GET("theme/review/my")
    fun getMyThemeReview(
        @Query("themeId") themeName: String
    ): Single<Response<SpecificThemeMyReview>>

    /**
     * The event counterpart of getMyThemeReview. It sends eventId as a query and reuses
     * SpecificThemeMyReview.
     */
    @GET("event/review/my")
    fun getMyEventReview(
        @Query("eventId") eventId: String
    ): Single<Response<SpecificThemeMyReview>>

    /**
     * Shares GET event/review with getEventReviewCount. Only the query set and the parsed type
     * tell them apart. The parameters named cnt and time are sent as count and start, so ("e1",
     * 20, 0) gives event/review?eventId=e1&count=20&start=0.
     */
    @GET("event/review")
    fun getEventReviews(
        @Query("eventId") eventName: String,
        @Query("count") cnt: Int,
        @Query("start") time: Int
    ): Single<Response<ThemeReviewResponse>>

    /** 이벤트 리뷰 작성
     *  @param eventId 이벤트 id
     */
    @FormUrlEncoded
    @POST("event/review")
    fun writeEventReview(
        @Query("eventId") eventId: String,
        @Field("content") content: String,
    ): Single<Response<WriteReviewResponse>>

    /**
     * 이벤트 리뷰 삭제
     *  @param themeID 대상 id
     */
    @DELETE("event/review/{id}")
    fun deleteEventReview(
        @Path("id") themeID: String,
    ): Single<Response<ThemeReviewDeleteResponse>>

    /** 이벤트 리뷰 신고
     *  @param reviewID 리뷰 id
     *  @param reason 신고 사유
     */
    @FormUrlEncoded
    @POST("event/review/report")
    fun reportEventReview(
        @Field("review") reviewID: String,
        @Field("reason") reason: String,
        @Field("content") content: String,
    ): Single<Response<ThemeReviewReportResponse>>

    /** 이벤트 리뷰 개수 조회
     *  @param getCount 개수 조회 여부
     */
    @GET("event/review")
    fun getEventReviewCount(
        @Query("eventId") themeID: String,
        @Query("getCount") getCount: Boolean,
    ): Single<Response<ThemeReviewCountResponse>>

    /**
     * The event id is placed into the path, so "e1" requests GET event/e1 and the reply is parsed
     * into EventResponse.
     */
    @GET("event/{eventId}")
    fun getEvent(
        @Path("eventId") eventId: String
    ): Single<Response<EventResponse>>

    /**
     * Mirrors getThemeShareLink for events. It has the same isWebStore Boolean query and the same
     * ShareLinkResponse type.
     */
    @GET("event/{eventId}/share")
    fun getEventShareLink(
        @Path("eventId") eventId: String,
        @Query("isWebStore") isWebStore: Boolean
    ): Single<Response<ShareLinkResponse>>

    /** 테마 리뷰 반응 추가
     *  @param reviewID 테마 id
     *  @param type 반응 타입
     */
    @FormUrlEncoded
    @POST("v2/theme/review/reaction")
    fun addThemeReviewReaction(
        @Query("themeId") reviewID: String,
        @Field("type") type: String,
    ): Single<Response<ThemeReactionAddResultResponse>>

    /** 테마 리뷰 반응 조회
     *  @param reviewID 테마 id
     */
    @GET("v2/theme/review/reaction")
    fun getThemeReviewReactions(
        @Query("themeId") reviewID: String,
    ): Single<Response<ThemeReactionResponse>>

    /** 테마 리뷰 반응 삭제
     *  @param reviewID 테마 id
     */
    @DELETE("v2/theme/review/reaction")
    fun removeThemeReviewReaction(
        @Query("themeId") reviewID: String,
    ): Single<Response<ThemeReactionRemoveResultResponse>>

    // 공지사항
    @GET("notice")
    fun getNotice(): Single<Response<NoticeResponse>>

    /**
     * A parameterless GET on faq, parsed into FAQResponse.
     */
    @GET("faq")
    fun getFaq(): Single<Response<FAQResponse>>

    /**
     * A parameterless GET on version, parsed into SettingAppVersionInfoResponse.
     */
    @GET("version")
    fun getAppVersionInfo(): Single<Response<SettingAppVersionInfoResponse>>

    /**
     * 유저 마케팅 수신 선택
     */
    @FormUrlEncoded
    @POST("auth/set-marketing")
    fun setMarketingConsent(
        @Field("isMarketing") isMarketing: Boolean,
    ): Single<Response<Void>>

    /**
     * 설정 백업/변경
     *  @param settingString string화 된 백업 데이터
     */
    @FormUrlEncoded
    @POST("auth/setting")
    fun saveSettingBackup(
        @Field("data") settingString: String,
    ): Single<Response<Void>>

    /**
     * 설정 백업 가져오기
     */
    @GET("auth/setting")
    fun getSettingBackup()
        : Single<Response<SettingBackupResponse>>

    /**
     * 설정 백업 삭제
     */
    @DELETE("auth/setting")
    fun deleteSettingBackup()
        : Single<Response<Void>>

    /**
     * 로컬 플레이보석/플레이캔디 이관
     */
    @FormUrlEncoded
    @POST("migration/charge")
    fun migrateCharge(
        @Field("gemBox") gemBox: Int,
        @Field("candyBox") candyBox: Int,
    ): Single<Response<Void>>

    /**
     * The theme id goes into the URL path while the recipient id is posted as the form field user.
     * The Void body leaves the status code as the only outcome.
     */
    @FormUrlEncoded
    @POST("theme/{themeId}/direct-gift")
    fun sendDirectGift(
        @Path("themeId") themeId: String,
        @Field("user") userId: String,
    ): Single<Response<Void>>

    /**
     * 기프트 이벤트 참여
     *  @param type 참여 종류 ("brand_theme")
     *  @param id 대상 테마 id
     *  @param name 참여자 이름
     *  @param phoneNumber 참여자 전화번호
     */
    @FormUrlEncoded
    @POST("/auth/giveaway-info")
    fun requestGiveawayInfo(
        @Field("type") type: String,
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("phoneNumber") phoneNumber: String,
    ): Single<Response<Void>>

    /**
     * 설정 복원 완료 알림
     */
    @POST("auth/setting/restore")
    fun notifyRestore(): Single<Response<Void>>
}
