/*
 * Pairs a result flag and message with a single SendGiftBody payload.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ThemeSendGiftResponse(
    val result: Boolean,
    val data : SendGiftBody,
    val message: String
)
