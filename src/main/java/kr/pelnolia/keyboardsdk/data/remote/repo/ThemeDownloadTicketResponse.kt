/*
 * Wraps the ticket string that Gson reads from the JSON data field.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

import com.google.gson.annotations.SerializedName

data class ThemeDownloadTicketResponse(
    @SerializedName("data")
    val ticket: String
)
