/*
 * Bundles one gift's identifiers, price, image, name, status and share text; both dates stay
 * unparsed strings.
 */
package kr.pelnolia.playkeyboard.store.gift.viewmodel

data class SendGiftViewModel(
    val giftId: String,
    val themeId: String,
    val price: Int,
    val imageUrl: String,
    val name: String,
    val status: GiftStatus,
    val shareUrl: String,
    val shareDescription: String,
    val createdAt: String,
    val expiredAt : String
)
