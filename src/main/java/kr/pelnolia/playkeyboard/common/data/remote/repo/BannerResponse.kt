/*
 * Gson-mapped reply holding a result flag, a message, and the banner list read from the key data.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class BannerResponse(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val listBanner: List<Banner>,
    @SerializedName("message")
    val message: String
)
