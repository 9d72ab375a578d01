/*
 * Gson fills notices from the JSON key data, next to a result flag and a message.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class NoticeResponse(
    val result:Boolean,
    @SerializedName("data")
    val notices: List<Notice> = listOf(),
    val message:String
)
