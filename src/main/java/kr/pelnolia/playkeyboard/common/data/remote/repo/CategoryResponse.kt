/*
 * Gson-mapped category reply: JSON data becomes listCategory, beside a result flag and message
 * text.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val listCategory: List<String>,
    @get:JvmName("getMessage")
    @SerializedName("message")
    val message: String
)
