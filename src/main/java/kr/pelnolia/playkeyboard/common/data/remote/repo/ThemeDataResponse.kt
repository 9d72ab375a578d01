/*
 * Gson maps the JSON key data onto themeData, alongside the result flag and message text.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class ThemeDataResponse(
    val result: Boolean,
    @SerializedName("data")
    val themeData: ThemeData,
    val message: String
)
