/*
 * Holds a theme list, which Gson fills into listTheme from the JSON key data.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class ThemeResponse(
    val result: Boolean,
    @SerializedName("data")
    val listTheme: List<Theme>,
    val message: String,
)
