// Stand-in for the Kakao user SDK (not served from Maven Central): KakaoTalk is never installed, no one is signed in, logins fail politely.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import io.reactivex.Single

class UserApiClient private constructor() {
    /** KakaoTalk is not on this device. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    /** Nobody is signed in to Kakao, so there is nothing to log out of. */
    fun logout(callback: (error: Throwable?) -> Unit) {
        callback(null)
    }

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}

/** The Rx form of the login calls: each fails with [KakaoLoginUnavailable]. */
class RxUserApiClient internal constructor() {
    fun loginWithKakaoTalk(context: Context): Single<OAuthToken> = Single.error(KakaoLoginUnavailable())

    fun loginWithKakaoAccount(context: Context): Single<OAuthToken> = Single.error(KakaoLoginUnavailable())
}

class KakaoLoginUnavailable : Exception("Kakao login is not available in this build")

val UserApiClient.Companion.rx: RxUserApiClient
    get() = RxUserApiClient()
