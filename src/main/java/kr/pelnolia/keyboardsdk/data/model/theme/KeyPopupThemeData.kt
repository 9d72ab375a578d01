/*
 * Gson model for key popup styling: the JSON keys textColor and textColorSelected map to color and
 * colorSelected, and every field but color is a nullable string.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import com.google.gson.annotations.SerializedName

data class KeyPopupThemeData(
    @SerializedName("textColor")
    var color: String,
    @SerializedName("textColorSelected")
    var colorSelected: String?,
    @SerializedName("backgroundImage")
    var backgroundImage: String?,
    @SerializedName("backgroundColor")
    var backgroundColor: String?,
    @SerializedName("width")
    var width: String?,
    @SerializedName("height")
    var height: String?,
)
