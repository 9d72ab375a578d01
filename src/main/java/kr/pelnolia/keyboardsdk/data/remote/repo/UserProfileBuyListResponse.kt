/*
 * One purchase entry: a theme id and its date, kept as text.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

data class UserProfileBuyListResponse(
    val date: String,
    val themeId: String
)
