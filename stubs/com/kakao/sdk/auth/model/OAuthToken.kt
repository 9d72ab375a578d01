// Stand-in for the Kakao SDK (not served from Maven Central): the token a Kakao login yields. No login succeeds here, so none is ever made by the SDK.
package com.kakao.sdk.auth.model

import java.util.Date

data class OAuthToken(
    val accessToken: String,
    val accessTokenExpiresAt: Date,
    val refreshToken: String,
    val refreshTokenExpiresAt: Date? = null,
    val scopes: List<String>? = null
)
