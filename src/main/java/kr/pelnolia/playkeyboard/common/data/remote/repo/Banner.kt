/*
 * Gson-mapped record for one banner, mapping the JSON keys _id, imageUrl, event and description
 * onto these properties.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("_id")
    val id: String,
    @SerializedName("imageUrl")
    val bannerURL: String,
    @SerializedName("event")
    val clickAction: String,
    @SerializedName("description")
    val description: String
)
