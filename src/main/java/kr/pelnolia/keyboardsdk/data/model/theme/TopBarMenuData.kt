/*
 * Colors for the top bar menu as read by Gson; itemColor and itemColorSelected map to the JSON
 * keys textColor and textColorSelected.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import com.google.gson.annotations.SerializedName

data class TopBarMenuData(
    @SerializedName("backgroundColor")
    var backgroundColor: String,
    @SerializedName("backgroundColorSelected")
    var backgroundColorSelected: String,
    @SerializedName("textColor")
    var itemColor: String,
    @SerializedName("textColorSelected")
    var itemColorSelected: String,
)
