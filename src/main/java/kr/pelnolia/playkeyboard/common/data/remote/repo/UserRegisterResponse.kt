/*
 * Carries a registration result, a token and a message.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

/**
 * The JSON key data holds the JWT string.
 */
data class UserRegisterResponse(
    val result: Boolean,
    @SerializedName("data")
    val jwtToken: String,
    val message: String
)
