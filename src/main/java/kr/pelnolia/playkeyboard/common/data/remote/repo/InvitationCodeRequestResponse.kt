/*
 * Server reply to an invitation code request, where Gson reads the code itself from the JSON data
 * field.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class InvitationCodeRequestResponse(
        @SerializedName("result") val result: Boolean,
        @SerializedName("data") val invitationCode: String,
        @SerializedName("message") val message: String
)
