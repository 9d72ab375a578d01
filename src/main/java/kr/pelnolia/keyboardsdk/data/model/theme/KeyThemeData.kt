/*
 * Holds one key style's drawing values, filled by Gson from theme JSON fields.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import com.google.gson.annotations.SerializedName

/**
 * Only normal is typed non-null; every other field is nullable.
 */
data class KeyThemeData(
    @SerializedName("normal")
    var normal : String,

    @SerializedName("pressed")
    var pressed : String?,

    @SerializedName("textColor")
    var color : String?,

    @SerializedName("textColorPressed")
    var colorPressed : String?,

    @SerializedName("icon")
    var icon : KeyIconData?,

    @SerializedName("noEdgePadding")
    var noEdgePadding : Boolean?

)
