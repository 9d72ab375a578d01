/*
 * Joins the requesting user's info with the requested theme's info for a gift request.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

class RequestGiftInfoData(
    val user: RequestGiftUserInfo,
    val theme: RequestGiftThemeInfo
)
