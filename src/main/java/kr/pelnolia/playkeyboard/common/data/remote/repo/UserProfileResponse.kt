/*
 * Wraps a user profile payload with a result flag and message.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

/**
 * The JSON key data fills profileData.
 */
data class UserProfileResponse(
    val result: Boolean,
    @SerializedName("data")
    val profileData: UserProfileDataResponse,
    val message: String
)
