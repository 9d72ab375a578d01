/*
 * Carries the keyboard top bar's theme as Gson reads it from JSON, with each property bound to the
 * key named in its @SerializedName.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var, so a key missing from the JSON leaves that field null. Colors
 * stay as unparsed strings here.
 */
data class TopBarThemeData(
    @SerializedName("backgroundColor")
    var backgroundColor: String?,
    @SerializedName("dividerColor")
    var dividerColor: String?,
    @SerializedName("contentDividerColor")
    var contentDividerColor: String?,
    @SerializedName("iconColor")
    var iconColor: String?,
    @SerializedName("iconColorSelected")
    var iconColorSelected: String?,
    @SerializedName("iconBackgroundColorSelected")
    var iconBackgroundColorSelected: String?,
    @SerializedName("closeIconColor")
    var closeIconColor: String?,
    @SerializedName("textColor")
    var textColor: String?,
    @SerializedName("textColorHighlighted")
    var textColorHighlighted: String?,
    @SerializedName("contentTextColor")
    var contentTextColor: String?,
    @SerializedName("playKeyboardIcon")
    var playkeyboardIcon: KeyIconData?,
    @SerializedName("menu")
    var menu: TopBarMenuData?
)
