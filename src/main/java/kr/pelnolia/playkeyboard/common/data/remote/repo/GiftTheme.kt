/*
 * Describes one gifted theme: its ids, price, GiftStatus, share link and texts, creation and
 * expiry strings, and the embedded ThemeForGift details.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import kr.pelnolia.playkeyboard.store.gift.viewmodel.GiftStatus

data class GiftTheme(
    val _id : String,
    val themeId: String,
    val price: Int,
    val status: GiftStatus,
    val shareDynamicUrl: String,
    val shareText: String,
    val shareDescription: String,
    val createdAt: String,
    val expiredAt: String,
    val theme: ThemeForGift,
)
