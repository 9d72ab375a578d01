/*
 * Gson model for the emoji category colors, normal and selected, kept as strings from the theme
 * JSON.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import com.google.gson.annotations.SerializedName

data class EmojiThemeData (
    @SerializedName("categoryColor")
    var categoryColor: String,
    @SerializedName("categoryColorSelected")
    var categoryColorSelected: String,
)
