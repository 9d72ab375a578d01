/*
 * Describes one notice. Gson's SerializedName maps the JSON key _id to id.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class Notice(
    @SerializedName("_id")
    val id:String,
    val priority:Int,
    val title:String,
    val content:String,
    val createdAt: String
)
