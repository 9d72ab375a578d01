package kr.pelnolia.keyboardsdk.data.remote.dto

/**
 * One sticker of a package in the sticker API's answers.
 */
data class StickerInfo(
    val stickerId: Int = 0,
    val stickerImg: String = "",
    val packageId: Int = 0,
)
