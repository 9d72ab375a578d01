/*
 * Server reply to using an invitation code, where Gson parses the JSON data field into a
 * RewardItem.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class InvitationCodeUseResponse(
        @SerializedName("result") val result: Boolean,
        @SerializedName("data") val reward: RewardItem,
        @SerializedName("message") val message: String
)
