/*
 * Holds a date and a themeId, both kept as plain strings.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class UserProfileBuyListResponse(
    val date:String,
    val themeId:String
)
