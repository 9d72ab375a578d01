/*
 * Carries the share link, text, description and expiry string for sending a gift.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class SendGiftBody(
    val shareDynamicUrl: String,
    val shareText: String,
    val shareDescription: String,
    val expiredAt: String,
)
