/*
 * Gson model for a key icon: normal is typed non-null, while the pressed image and the normal and
 * large sizes are nullable strings.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import com.google.gson.annotations.SerializedName

data class KeyIconData(
    @SerializedName("normal")
    var normal: String,
    @SerializedName("pressed")
    var pressed: String?,
    @SerializedName("width")
    var width: String?,
    @SerializedName("height")
    var height: String?,
    @SerializedName("largeWidth")
    var largeWidth: String?,
    @SerializedName("largeHeight")
    var largeHeight: String?,
)
