/*
 * Wraps a profile response; Gson reads the JSON data field into profileData.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    val result: Boolean,
    @SerializedName("data")
    val profileData: UserProfileDataResponse,
    val message: String
)
